/*
 * Builds a new GridSpacingItemDecoration with default arguments per call.
 */
package app.framework.common.ui.library

object LibraryItemDecorationProvider : () -> GridSpacingItemDecoration {
    override fun invoke() = GridSpacingItemDecoration()
}
