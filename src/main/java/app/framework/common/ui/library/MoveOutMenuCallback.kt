/*
 * Move-out menu action: while the fragment's touch helper is attached it shows a toast and stops.
 * Otherwise it runs MoveOutAction behind the activity's login check with source "library". The
 * host activity must be a BaseActivity, or the cast throws.
 */
package app.framework.common.ui.library

import app.framework.common.BaseActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import com.meetstory.app.R
import toast.ToastUtils

class MoveOutMenuCallback(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(item: ExtendBookShelf) {
        // This guard returns before any login check or move is attempted.
        if (fragment.touchHelperAttached) {
            ToastUtils.showToast(
                dialog.requireContext(),
                dialog.getString(R.string.library_book_migration_full)
            )
            return
        }
        (fragment.requireActivity() as BaseActivity).runIfLoggedIn(source = "library", runnable = MoveOutAction(item, fragment))
    }
}
