/*
 * Rx action that removes every downloaded book in a set of ids, clearing both the download record
 * and the chapters for each through the view model's repository.
 */
package app.framework.common.ui.download.manage;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

import java.util.Set;

public final class DeleteBookIdsRunnable implements Action {
    public final Set bookIds;
    public final DownloadManageViewModel viewModel;

    public DeleteBookIdsRunnable(Set set, DownloadManageViewModel downloadManageViewModel) {
        this.bookIds = set;
        this.viewModel = downloadManageViewModel;
    }

    @Override
    public final void run() {
        Set set = this.bookIds;
        DownloadManageViewModel downloadManageViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(set, "$bookIds");
        Intrinsics.checkNotNullParameter(downloadManageViewModel, "this$0");
        // An empty set does nothing; each element is read as a Number, so a null element stops the
        // loop with an exception after the earlier ids have already been deleted.
        for (Number number : (Set<Number>) set) {
            int intValue = number.intValue();
            downloadManageViewModel.repository.deleteBookDownload(intValue);
            downloadManageViewModel.repository.deleteBookChapters(intValue);
        }
    }
}
