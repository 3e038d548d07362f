/*
 * Passes a count to the fragment's updateSelectionCount, the same path SelectCountCallback uses.
 */
package app.framework.common.ui.library

internal class FolderBookCountCallback(private val fragment: LibraryFragment) :
    (Int) -> Unit{
    override fun invoke(count: Int) {
        fragment.updateSelectionCount(count)
    }

}
