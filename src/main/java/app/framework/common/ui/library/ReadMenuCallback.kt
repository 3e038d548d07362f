/*
 * Read menu action: opens the reader through its navigator for the shelf book's id with source
 * "library", then logs the read click to both analytics loggers.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.framework.common.ui.reader.ReaderActivity
import app.model.ExtendBookShelf
import group.deny.app.analytics.AnalyticsHolder

class ReadMenuCallback(
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(item: ExtendBookShelf) {
        ReaderActivity.navigator.start(
            dialog.requireContext(),
            item.bookShelf.bookId,
            source = "library"
        )
        AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_read", null)
        AnalyticsHolder.mAnalytics.trackReadClick()
    }
}
