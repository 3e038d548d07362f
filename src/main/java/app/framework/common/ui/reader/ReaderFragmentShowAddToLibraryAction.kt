/*
 * Asks the view model to add the book to the bookshelf, then logs it with "0" as the last
 * argument; a null book logs status "null".
 */
package app.framework.common.ui.reader

import group.deny.app.analytics.EventLogger

class ReaderFragmentShowAddToLibraryAction(private val fragment: ReaderFragment) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.addToBookshelf()
        EventLogger.logBookshelfAdd(fragment.bookId.toString(), fragment.viewModel.book?.status.toString(), true, "0")
    }
}
