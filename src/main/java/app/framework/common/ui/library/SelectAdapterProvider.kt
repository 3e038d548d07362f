/*
 * Returns a new LibrarySelectAdapter each time it is invoked.
 */
package app.framework.common.ui.library

object SelectAdapterProvider : () -> LibrarySelectAdapter {
    override fun invoke() = LibrarySelectAdapter()
}
