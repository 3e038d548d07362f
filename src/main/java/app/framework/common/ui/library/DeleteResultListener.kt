/*
 * Handles the outcome of a deletion: it shows a toast only on success, clears both adapters'
 * selections either way, and redraws the main list.
 */
package app.framework.common.ui.library

import com.meetstory.app.R
import toast.ToastUtils

internal class DeleteResultListener(private val fragment: LibraryFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        if (success) {
            ToastUtils.showToast(
                fragment.requireContext(), fragment.getString(R.string.delete_successful)
            )
        }
        fragment.mAdapter.clearSelection()
        fragment.mFolderBooksAdapter.clearSelection()
        fragment.mAdapter.notifyDataSetChanged()
    }
}
