/*
 * An RxJava Action that builds a BookmarkEntity and inserts it through the local database's
 * bookmark DAO. The chapter position and text are fixed at construction. The book id, the current
 * time and the user id are read from the view model, the clock and RepositoryProvider when the
 * action runs.
 */
package app.framework.common.ui.reader;

import app.framework.common.injection.RepositoryProvider;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.database.LocalProvider;
import entity.BookmarkEntity;

import java.util.Objects;

public final class BookmarkInsertTask implements io.reactivex.functions.Action {
    public final BookReaderViewModel viewModel;
    public final int chapterId;
    public final int chapterIndex;
    public final int paragraphIndex;
    public final String chapterTitle;
    public final String markDesc;

    public BookmarkInsertTask(BookReaderViewModel viewModel, int chapterId, int chapterIndex, int paragraphIndex, String chapterTitle, String markDesc) {
        this.viewModel = viewModel;
        this.chapterId = chapterId;
        this.chapterIndex = chapterIndex;
        this.paragraphIndex = paragraphIndex;
        this.chapterTitle = chapterTitle;
        this.markDesc = markDesc;
    }

    @Override
    public final void run() {
        BookReaderViewModel viewModel = this.viewModel;
        int chapterId = this.chapterId;
        int chapterIndex = this.chapterIndex;
        int paragraphIndex = this.paragraphIndex;
        String chapterTitle = this.chapterTitle;
        String markDesc = this.markDesc;
        // The null checks run at execution, not construction, so a null title or description fails
        // only when the action runs, before any insert.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(chapterTitle, "$chapterTitle");
        Intrinsics.checkNotNullParameter(markDesc, "$markDesc");
        int bookId = viewModel.bookId;
        // Read at run time, so a task scheduled later records when it ran rather than when it was
        // created.
        long currentTimeMillis = System.currentTimeMillis();
        int storeCount = RepositoryProvider.INSTANCE.getUserId();
        LocalProvider localProvider = viewModel.bookmarkRepository.getDataSources().getLocal();
        BookmarkEntity entity = new BookmarkEntity(bookId, chapterId, chapterIndex, paragraphIndex, chapterTitle, markDesc, currentTimeMillis, storeCount);
        // Throws if the repository has no local provider; the entity is already built but nothing
        // is written.
        Objects.requireNonNull(localProvider);
        localProvider.getDatabase().bookmarkDao().insert(entity);
    }
}
