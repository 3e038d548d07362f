/*
 * Returns a new empty mutable set of folder names per call.
 */
package app.framework.common.ui.library

object FolderNamesProvider : () -> MutableSet<String> {
    override fun invoke() = mutableSetOf<String>()
}
