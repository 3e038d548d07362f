/*
 * Reduces a search page to suggestion books: total 0 or a negative nextPage gives an empty list,
 * and anything else returns the page's items.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.SearchBook as Book

internal object SearchBookNameMapper : Function1<Pagination<Book>, List<Book>> {
    override fun invoke(data: Pagination<Book>): List<Book> =
            when {
                data.total == 0 -> emptyList<Book>()
                data.nextPage?.let { it < 0 } == true -> emptyList<Book>()
                else -> data.items
            }
}
