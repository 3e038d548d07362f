/*
 * Runs as an RxJava action that performs one step on a view model chosen by kind. Kind 0 asks a
 * BookDetailViewModel's repository to update its bookId, and any other kind emits TRUE on a
 * DownloadViewModel's completedSubject. The cast happens on each run, so a type mismatch throws
 * ClassCastException only then.
 */
package app.framework.common.ui.bookdetail;

import androidx.lifecycle.ViewModel;

import app.framework.common.ui.download.DownloadViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelRunnable implements io.reactivex.functions.Action {
    public final ViewModel viewModel;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BookDetailViewModel viewModel = (BookDetailViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // bookId is read when the action runs, not at construction, so the value current
                // at run time is the one passed.
                viewModel.repository.update(viewModel.bookId);
                return;
            default:
                DownloadViewModel downloadViewModel = (DownloadViewModel) this.viewModel;
                Intrinsics.checkNotNullParameter(downloadViewModel, "this$0");
                downloadViewModel.completedSubject.onNext(Boolean.TRUE);
                return;
        }
    }

    public ViewModelRunnable(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }
}
