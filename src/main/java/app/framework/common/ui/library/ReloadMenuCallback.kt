/*
 * Reload menu action: while the fragment's touch helper is attached it shows a toast and stops.
 * Otherwise it runs NoOpAction behind the activity's login check, so only that check's own effects
 * follow.
 */
package app.framework.common.ui.library

import app.framework.common.BaseActivity
import app.framework.common.ui.library.dialog.LibraryBookInfoDialog
import app.model.ExtendBookShelf
import com.meetstory.app.R
import toast.ToastUtils

class ReloadMenuCallback(
    private val fragment: LibraryFragment,
    private val dialog: LibraryBookInfoDialog
) : (ExtendBookShelf) -> Unit {
    override fun invoke(item: ExtendBookShelf) {
        // This is the same guard and message as the move-out menu action.
        if (fragment.touchHelperAttached) {
            ToastUtils.showToast(
                dialog.requireContext(),
                dialog.getString(R.string.library_book_migration_full)
            )
            return
        }
        (fragment.requireActivity() as BaseActivity).runIfLoggedIn(
            source = "library",
            runnable = NoOpAction
        )
    }
}
