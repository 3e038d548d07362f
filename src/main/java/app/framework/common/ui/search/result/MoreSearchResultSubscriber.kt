/*
 * Publishes each load-more Resource on searchResultSubject, then saves its nextPage as the view
 * model's page, or 0 when data or nextPage is null.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.SearchBook as Book
import resource.Resource

class MoreSearchResultSubscriber(private val viewModel: SearchViewModel) : Function1<Resource<Pagination<Book>>, Unit> {
    override fun invoke(resource: Resource<Pagination<Book>>) {
        viewModel.run {
            searchResultSubject.onNext(resource)
            page = resource.data?.nextPage ?: 0
        }
    }
}
