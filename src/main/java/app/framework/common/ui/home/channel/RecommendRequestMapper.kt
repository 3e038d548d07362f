/*
 * Wraps fetched books in a Resource and turns an empty list into the Empty state, so an empty page
 * is reported as Empty rather than as a loaded list.
 */
package app.framework.common.ui.home.channel

import app.model.Book
import resource.Resource
import resource.ResourceState

internal object RecommendRequestMapper : (List<Book>) -> Resource<List<Book>> {
    override fun invoke(it: List<Book>): Resource<List<Book>> {
        return if (it.isEmpty()) {
            Resource(ResourceState.Empty)
        } else {
            Resource(it)
        }
    }
}
