/*
 * Copies update into touchHelperAttached on every call. The migration-full toast only shows on a
 * true value while hasPendingUpdate is false. Setting the flag at that point means later calls
 * skip the toast.
 */
package app.framework.common.ui.library

import com.meetstory.app.R
import toast.ToastUtils

class WarningListener(private val fragment: LibraryFragment) : (Boolean) -> Unit {

    override fun invoke(update: Boolean) {
        if (fragment.hasPendingUpdate.not()) {
            if (update) {
                ToastUtils.showToast(
                    fragment.requireContext(),
                    fragment.getString(R.string.library_book_migration_full)
                )
                fragment.hasPendingUpdate = true
            }

        }
        fragment.touchHelperAttached = update
    }
}
