/*
 * Menu action that opens the detail screen for the chosen shelf book, with the id as a string and
 * the tag "library", then logs the detail click to both analytics loggers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder

class BookDetailMenuCallback(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(item: ExtendBookShelf) {
        BookDetailActivity.start(
            dialog.requireContext(),
            item.bookShelf.bookId.toString(),
            "library"
        )
        AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_detail", null)
        AnalyticsHolder.mAnalytics.trackDetailClick()
    }
}
