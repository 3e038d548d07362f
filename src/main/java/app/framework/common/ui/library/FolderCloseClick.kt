/*
 * Empties the folder name field; nothing happens if the field holds no text object.
 */
package app.framework.common.ui.library

internal class FolderCloseClick(private val fragment: LibraryFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        // clear
        fragment.mBinding.etFolderName.text?.clear()
    }
}
