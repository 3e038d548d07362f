/*
 * Runs as an RxJava Action that removes reading-history data for a set of book ids through the
 * history view model's repository. For each id it deletes the read log. When clearAll is set, it
 * also removes the book from the bookshelf and awaits setDownloaded before moving to the next id.
 */
package app.framework.common.ui.history;

import java.util.Set;

public final class BookIdsRemovalTask implements io.reactivex.functions.Action {
    public final Set bookIds;
    public final HistoryViewModel viewModel;
    public final boolean clearAll;

    @Override
    public final void run() {
        // The raw Set is cast to Set<Number>, so every element must be a Number or the loop throws
        // ClassCastException.
        for (Number number : (Set<Number>) bookIds) {
            int bookId = number.intValue();
            viewModel.getRepository().deleteReadLog(bookId);
            if (clearAll) {
                viewModel.getRepository().removeFromBookshelf(bookId);
                viewModel.getRepository().deleteReadLog(bookId);
                // blockingAwait holds the thread running this action until the completable
                // finishes, so the ids are handled strictly one after another.
                viewModel.getRepository().setDownloaded(bookId).blockingAwait();
            }
        }
    }

    public BookIdsRemovalTask(Set bookIds, HistoryViewModel viewModel, boolean clearAll) {
        this.bookIds = bookIds;
        this.viewModel = viewModel;
        this.clearAll = clearAll;
    }
}
