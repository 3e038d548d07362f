/*
 * Enters folder name editing; the title is updated only if the field isn't already focused.
 */
package app.framework.common.ui.library

internal class FolderNameFocus(private val fragment: LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        fragment.folderEditing = true
        if (!fragment.mBinding.etFolderName.isFocused) {
            fragment.updateFolderTitle(false, true, true)
        }
    }
}
