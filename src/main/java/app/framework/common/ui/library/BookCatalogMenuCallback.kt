/*
 * Menu action from the library book info dialog: it opens the book's index screen with the
 * dialog's context and the book id as a string, then records the catalog click with both analytics
 * loggers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder

class BookCatalogMenuCallback(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(item: ExtendBookShelf) {
        BookIndexActivity.start(
            dialog.requireContext(),
            item.bookShelf.bookId.toString()
        )
        AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_catalog", null)
        AnalyticsHolder.mAnalytics.trackCatalogClick()
    }
}
