/*
 * Creates a new LibraryFolderBookAdapter each time it is invoked.
 */
package app.framework.common.ui.library

object FolderBooksAdapterProvider : () -> LibraryFolderBookAdapter {
    override fun invoke() = LibraryFolderBookAdapter()
}
