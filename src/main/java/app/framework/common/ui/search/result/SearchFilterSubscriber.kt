/*
 * Receives a filter Resource, whether it holds data or the error built upstream, and emits it
 * unaltered on the view model.
 */
package app.framework.common.ui.search.result

import app.model.SearchFilter
import resource.Resource

internal class SearchFilterSubscriber(private val viewModel: SearchViewModel) : Function1<Resource<SearchFilter>, Unit> {
    override fun invoke(resource: Resource<SearchFilter>) {
        viewModel.run {
            // Filter results are published on filterSubject.
            filterSubject.onNext(resource)
        }
    }
}
