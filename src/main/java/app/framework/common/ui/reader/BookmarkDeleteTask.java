/*
 * An RxJava Action that deletes one bookmark, by id, through the view model's bookmark repository
 * each time it runs.
 */
package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkDeleteTask implements io.reactivex.functions.Action {
    public final BookReaderViewModel viewModel;
    public final int bookmarkId;

    @Override
    public final void run() {
        BookReaderViewModel viewModel = this.viewModel;
        int bookmarkId = this.bookmarkId;
        // Fails with an exception before touching the repository when the view model given to the
        // constructor was null.
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.bookmarkRepository.deleteBookmark(bookmarkId);
    }

    public BookmarkDeleteTask(BookReaderViewModel viewModel, int bookmarkId) {
        this.viewModel = viewModel;
        this.bookmarkId = bookmarkId;
    }
}
