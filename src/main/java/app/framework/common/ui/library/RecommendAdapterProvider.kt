/*
 * Makes a new LibraryRecommendAdapter on every call.
 */
package app.framework.common.ui.library

object RecommendAdapterProvider : () -> LibraryRecommendAdapter {
    override fun invoke() = LibraryRecommendAdapter()
}
