/*
 * Forwards full-visibility changes with recommendId to the tracking view model; bookId goes unused
 * and 0 is passed.
 */
package app.framework.common.ui.library

class RecommendFullVisibleListener(
    private val fragment: LibraryFragment
) : (Boolean, String, String) -> Unit {
    override fun invoke(visible: Boolean, bookId: String, recommendId: String) {
        fragment.saViewModel.trackBookFullVisibility(visible, recommendId, "library", 0)
    }
}
