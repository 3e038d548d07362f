/*
 * Opens the shared delete dialog, first attaching a new DeleteConfirmCallback so that confirming
 * deletes the current selection; a string resource serves as the fragment tag.
 */
package app.framework.common.ui.library

import com.meetstory.app.R

internal class DeleteDialogClick(private val fragment: LibraryFragment) : Function1<Unit, Unit>{
    override fun invoke(unit: Unit) {
        fragment.mDeleteDialog.apply {
            confirmCallback = DeleteConfirmCallback(fragment)
        }.show(
            fragment.childFragmentManager,
            fragment.getString(R.string.library_delete_dialog_hint)
        )
    }
}
