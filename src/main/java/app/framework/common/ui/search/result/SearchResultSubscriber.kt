/*
 * Emits each search Resource on resultState, then sets the view model's page to its nextPage, or
 * to 0 when there is no data or no nextPage.
 */
package app.framework.common.ui.search.result

import app.model.Pagination
import app.model.SearchBook as Book
import resource.Resource

class SearchResultSubscriber(private val viewModel: SearchViewModel) : Function1<Resource<Pagination<Book>>, Unit> {
    override fun invoke(resource: Resource<Pagination<Book>>) {
        viewModel.run {
            resultState.onNext(resource)
            page = resource.data?.nextPage ?: 0
        }
    }
}
