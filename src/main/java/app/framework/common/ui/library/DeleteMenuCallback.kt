/*
 * Delete action from the book info dialog: it sets up the fragment's shared delete dialog for this
 * one book, shows it with a hint string, then logs the click.
 */
package app.framework.common.ui.library

import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import com.meetstory.app.R
import group.deny.app.analytics.AnalyticsHolder

class DeleteMenuCallback(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(item: ExtendBookShelf) {
        // The callback is set before show, so a confirm deletes only this id and passes the
        // dialog's flag on as deleteFiles; each call replaces the earlier callback.
        fragment.mDeleteDialog.confirmCallback = { deleteFiles -> fragment.mViewModel.deleteBooks(setOf(item.bookShelf.bookId), deleteFiles) }
        fragment.mDeleteDialog.show(
            fragment.childFragmentManager,
            dialog.getString(R.string.dialog_book_info_delete_dialog_hint)
        )
        AnalyticsHolder.mFbLogger.logEvent("lib_dia_menu_delete", null)
        AnalyticsHolder.mAnalytics.trackDeleteClick()
    }
}
