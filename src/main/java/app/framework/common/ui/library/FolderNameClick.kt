/*
 * Puts the folder title into edit mode on tap, setting folderEditing before the title is updated.
 */
package app.framework.common.ui.library

internal class FolderNameClick(private val fragment: LibraryFragment) : Function1<Unit, Unit>{
    override fun invoke(unit: Unit) {
        fragment.folderEditing = true
        fragment.updateFolderTitle(false, true, true)
    }
}
