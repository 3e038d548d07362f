/*
 * RxJava Action that asks the view model to load the page at the position given at construction,
 * each time it runs.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderPageLoadTask implements io.reactivex.functions.Action {
    public final BookReaderViewModel viewModel;
    public final int position;

    @Override
    public final void run() {
        BookReaderViewModel viewModel = this.viewModel;
        int position = this.position;
        // Throws before loading when the view model is null.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.loadPage(position);
    }

    public ReaderPageLoadTask(BookReaderViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }
}
