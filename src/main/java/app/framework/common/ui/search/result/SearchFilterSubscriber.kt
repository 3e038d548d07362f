package app.framework.common.ui.search.result

import nb.SearchFilter
import xb.Resource

internal class SearchFilterSubscriber(private val viewModel: SearchViewModel) : Function1<Resource<SearchFilter>, Unit> {
    override fun invoke(resource: Resource<SearchFilter>) {
        viewModel.run {
            // Filter results are published on recommendSubject.
            recommendSubject.onNext(resource)
        }
    }
}
