/*
 * Accepts a keyword only when it has a non-whitespace character, so "  " is rejected.
 */
package app.framework.common.ui.search.result

object SearchBookNameFilter : Function1<String, Boolean> {
    override fun invoke(keyword: String): Boolean = keyword.trim().isNotEmpty()
}
