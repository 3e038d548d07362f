/*
 * Runs as an RxJava action that emits TRUE on the finishedSubject of the BookDetailViewModel given
 * at construction; a null view model fails the check at run time.
 */
package app.framework.common.ui.bookdetail;

import kotlin.jvm.internal.Intrinsics;

public final class BookDetailRunnable implements io.reactivex.functions.Action {
    public final BookDetailViewModel viewModel;

    @Override
    public final void run() {
        BookDetailViewModel bookDetailViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(bookDetailViewModel, "this$0");
        bookDetailViewModel.finishedSubject.onNext(Boolean.TRUE);
    }

    public BookDetailRunnable(BookDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
