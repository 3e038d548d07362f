package app.framework.common.ui.history;

import java.util.Set;

public final class BookIdsRemovalTask implements oc.Action {
    public final Set bookIds;
    public final HistoryViewModel viewModel;
    public final boolean clearAll;

    @Override
    public final void run() {
        // An empty set does nothing. Each element must be a Number, or the cast throws
        // ClassCastException.
        for (Number number : (Set<Number>) bookIds) {
            int bookId = number.intValue();
            viewModel.repository.deleteReadLog(bookId);
            // With clearAll, each book is also removed from the shelf and cache, and deleteReadLog
            // runs again.
            if (clearAll) {
                viewModel.repository.deleteFromShelf(bookId);
                viewModel.repository.deleteReadLog(bookId);
                viewModel.repository.deleteCache(bookId);
            }
        }
    }

    public BookIdsRemovalTask(Set bookIds, HistoryViewModel viewModel, boolean clearAll) {
        this.bookIds = bookIds;
        this.viewModel = viewModel;
        this.clearAll = clearAll;
    }
}
