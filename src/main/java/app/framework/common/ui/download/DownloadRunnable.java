/*
 * Rx action that performs one of two database writes, chosen by which constructor built it and
 * recorded in type. Type 0, from the view-model constructor, inserts a new download row for the
 * view model's book, filled from the Book's name, subclass name and cover. Type 1, from the
 * repository constructor, passes the two ints and a map to the local provider's r method. Both
 * stamp the write with the current time and the current user id from the repository's providers.
 */
package app.framework.common.ui.download;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.BookDataRepository;
import com.elritix.data.AppStore;
import com.elritix.data.database.LocalProvider;

import entity.DownloadEntity;
import entity.BookVert;

import io.reactivex.functions.Action;

import java.util.Map;
import java.util.Objects;

import app.model.Book;
import app.model.Image;

public final class DownloadRunnable implements Action {
    public final int type;
    /**
     * Owner and payload are typed Object because their classes depend on type: view model and Book
     * for 0, repository and Map for 1.
     */
    public final Object owner;
    public final Object payload;
    public final int first;
    public final int second;

    public DownloadRunnable(BookDataRepository bookDataRepository, int i, int i2, Map map) {
        this.type = 1;
        this.owner = bookDataRepository;
        this.first = i;
        this.second = i2;
        this.payload = map;
    }

    public DownloadRunnable(DownloadViewModel downloadViewModel, Book book, int i, int i2) {
        this.type = 0;
        this.owner = downloadViewModel;
        this.payload = book;
        this.first = i;
        this.second = i2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DownloadViewModel downloadViewModel = (DownloadViewModel) this.owner;
                Book book = (Book) this.payload;
                int first = this.first;
                int second = this.second;
                Intrinsics.checkNotNullParameter(downloadViewModel, "this$0");
                Intrinsics.checkNotNullParameter(book, "$it");
                BookDataRepository repository = downloadViewModel.repository;
                int bookId = downloadViewModel.bookId;
                String bookName = book.getName();
                String subClassName = book.getSubclassName();
                Image cover = book.getCover();
                // The timestamp is taken when run executes, so the row records when the action
                // ran, not when it was created.
                long currentTimeMillis = System.currentTimeMillis();
                Intrinsics.checkNotNullParameter(bookName, "bookName");
                Intrinsics.checkNotNullParameter(subClassName, "subClassName");
                AppStore providers = repository.getProviders();
                LocalProvider local = providers.getLocal();
                int userId = providers.userId();
                // A null cover gives a null BookVert instead of failing, whereas a null name or
                // subclass name throws in the checks above.
                DownloadEntity item = new DownloadEntity(userId, bookId, bookName, subClassName,
                        cover != null ? new BookVert(cover.getVert()) : null, 1, 0, first, currentTimeMillis, second);
                Objects.requireNonNull(local);
                local.getDatabase().downloadDao().insert(item);
                return;
            default:
                int i = this.first;
                int i2 = this.second;
                Map map = (Map) this.payload;
                BookDataRepository bookDataRepository = (BookDataRepository) this.owner;
                Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
                Intrinsics.checkNotNullParameter(map, "$data");
                bookDataRepository.getProviders().getLocal().r(i, i2, map, System.currentTimeMillis(), bookDataRepository.getProviders().userId());
                return;
        }
    }
}
