package app.framework.common.ui.reader;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

/**
 * Removes the bookmark at each position in the set, all of a single chapter. An empty set removes nothing.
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
        // loop, and earlier removals stay.
        for (Number number : (Iterable<Number>) iterable) {
            int intValue = number.intValue();
            viewModel.bookmarkRepository.removeBookmark(intValue, chapterId, viewModel.bookId);
        }
    }
}
