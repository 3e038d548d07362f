/*
 * Forwards a selection count to the fragment's updateSelectionCount.
 */
package app.framework.common.ui.library

internal class SelectCountCallback(private val fragment: LibraryFragment) : (Int) -> Unit{
    override fun invoke(count: Int) {
        fragment.updateSelectionCount(count)
    }
}
