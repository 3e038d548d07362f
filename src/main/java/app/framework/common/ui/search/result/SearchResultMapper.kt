/*
 * Maps a first search page to a Resource that is Empty, an error, or data.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.SearchBook as Book
import resource.Resource
import resource.ResourceState

internal object SearchResultMapper : Function1<Pagination<Book>, Resource<Pagination<Book>>> {
    override fun invoke(data: Pagination<Book>): Resource<Pagination<Book>> =
            when {
                // This check comes first, so total 0 with nextPage -1 yields Empty rather than an
                // error.
                data.total == 0 ->
                    Resource(ResourceState.Empty)
                data.nextPage?.let { it < 0 } == true ->
                    Resource(ResourceState.Error())
                else -> Resource(data)
            }
}
