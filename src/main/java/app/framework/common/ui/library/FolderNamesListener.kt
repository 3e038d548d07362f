/*
 * Replaces the known folder names, which BgFolderClick checks to reject a duplicate rename.
 */
package app.framework.common.ui.library

internal class FolderNamesListener(private val fragment: LibraryFragment) :
    (Set<String>) -> Unit {
    override fun invoke(names: Set<String>) {
        fragment.mFolderNames.clear()
        fragment.mFolderNames.addAll(names)
    }

}
