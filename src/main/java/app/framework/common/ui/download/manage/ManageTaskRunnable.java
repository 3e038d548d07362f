/*
 * Rx action that acts on one book id, choosing by type between resetting that book's download
 * state through the manage view model's repository and deleting the book's chapters and download
 * record through a repository directly.
 */
package app.framework.common.ui.download.manage;

import kotlin.jvm.internal.Intrinsics;
import com.elritix.data.BookDataRepository;
import com.elritix.data.AppStore;
import com.elritix.data.database.LocalProvider;

import io.reactivex.functions.Action;

public final class ManageTaskRunnable implements Action {
    public final int type;
    public final Object target;
    public final int bookId;

    /**
     * The second argument is the book id and the third is the type, the reverse of the order in
     * which the fields are declared.
     */
    public ManageTaskRunnable(Object obj, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.bookId = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                DownloadManageViewModel downloadManageViewModel = (DownloadManageViewModel) this.target;
                int id = this.bookId;
                Intrinsics.checkNotNullParameter(downloadManageViewModel, "this$0");
                downloadManageViewModel.repository.setDownloadState(id, 0, 0, 0);
                return;
            default:
                BookDataRepository bookDataRepository = (BookDataRepository) this.target;
                int i = this.bookId;
                Intrinsics.checkNotNullParameter(bookDataRepository, "this$0");
                AppStore providers = bookDataRepository.getProviders();
                LocalProvider local = providers.getLocal();
                // The delete is scoped to this user id, so only the current user's download row
                // for the book is removed; the chapters are deleted before that row.
                int userId = providers.userId();
                bookDataRepository.deleteBookChapters(i);
                local.getDatabase().downloadDao().delete(i, userId);
                return;
        }
    }
}
