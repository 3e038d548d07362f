package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * Adds one bookmark per position in the set, all for a single chapter. An empty set adds nothing.
 */
public final class PositionsSyncTask implements io.reactivex.functions.Action {
    public final Set positions;
    public final BookReaderViewModel viewModel;
    public final int chapterId;

    public PositionsSyncTask(Set positions, BookReaderViewModel viewModel, int chapterId) {
        this.positions = positions;
        this.viewModel = viewModel;
        this.chapterId = chapterId;
    }

    @Override
    public final void run() {
        Iterable iterable = this.positions;
        BookReaderViewModel viewModel = this.viewModel;
        int chapterId = this.chapterId;
        Intrinsics.checkNotNullParameter(iterable, "$positions");
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Elements must be Numbers, and intValue truncates wider values. An exception stops the
        // loop, and earlier additions stay.
        for (Number number : (Iterable<Number>) iterable) {
            int intValue = number.intValue();
            viewModel.bookmarkRepository.addBookmark(intValue, chapterId, viewModel.bookId);
        }
    }
}
