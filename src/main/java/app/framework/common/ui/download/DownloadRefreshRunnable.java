/*
 * Deferred Rx action that writes one download state record for the view model's current book
 * through its repository. The constructor fixes state at 1 and progress at 0, so only the total
 * differs between instances.
 */
package app.framework.common.ui.download;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Action;

public final class DownloadRefreshRunnable implements Action {
    public final DownloadViewModel viewModel;
    public final int state;
    public final int progress;
    public final int total;

    public DownloadRefreshRunnable(DownloadViewModel downloadViewModel, int i) {
        this.viewModel = downloadViewModel;
        this.state = 1;
        this.progress = 0;
        this.total = i;
    }

    @Override
    public final void run() {
        DownloadViewModel viewModel = this.viewModel;
        int state = this.state;
        int progress = this.progress;
        int total = this.total;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The book id is read from the view model when run executes, not when the action is built.
        viewModel.repository.setDownloadState(viewModel.bookId, state, progress, total);
    }
}
