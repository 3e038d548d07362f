/*
 * Returns the fragment's add_library argument, or false when no arguments exist.
 */
package app.framework.common.ui.reader

class AddToLibraryDefault(private val fragment: ReaderFragment) : () -> Boolean {
    override fun invoke() = this.fragment.arguments?.getBoolean("add_library") ?: false
}
