/*
 * Callable that asks the remote provider for the reader data of the view model's book; the request
 * runs on whichever thread calls call().
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class ReaderDataCallable implements Callable {
    public final BookReaderViewModel viewModel;

    @Override
    public final Object call() {
        BookReaderViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // The book id is read at call time, not at construction.
        return viewModel.userRepository.dataProvider.remoteProvider.fetchReaderData(viewModel.bookId);
    }

    public ReaderDataCallable(BookReaderViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
