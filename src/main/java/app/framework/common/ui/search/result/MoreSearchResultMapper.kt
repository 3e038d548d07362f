/*
 * Maps a further page of search results to a Resource: a negative nextPage becomes an error state,
 * and any other page, even one with total 0, passes through as data.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.SearchBook as Book
import resource.Resource
import resource.ResourceState

internal object MoreSearchResultMapper : Function1<Pagination<Book>, Resource<Pagination<Book>>> {
    override fun invoke(data: Pagination<Book>): Resource<Pagination<Book>> =
            when {
                data.nextPage?.let { it < 0 } == true ->
                    Resource(ResourceState.Error())
                else -> Resource(data)
            }
}
