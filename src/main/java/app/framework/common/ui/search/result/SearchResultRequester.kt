/*
 * Runs after a search result arrives: it asks for suggestions each time, fetches filter options
 * only when the keyword differs from the view model's last one, and then records the keyword.
 */
package app.framework.common.ui.search.result

import resource.Resource
import resource.ResourceState
import app.model.Pagination
import app.model.SearchBook as Book

internal class SearchResultRequester(private val viewModel: SearchViewModel, private val keyword: String) : Function1<Pagination<Book>, Unit> {
    override fun invoke(result: Pagination<Book>) {
        viewModel.fetchSuggestions(keyword)
        // This reads the old keyword, so it must stay before the assignment below; otherwise the
        // filter request would never run.
        if (viewModel.keyword != keyword)
            viewModel.run {  //第一次查询时，做筛选选项的查询
                searchRepository
                        .searchFilter(this@SearchResultRequester.keyword, page) //搜索筛选
                        .map(SearchFilterMapper)
                        .onErrorReturn { Resource(ResourceState.Error(it)) }
                        .doOnSuccess(SearchFilterSubscriber(viewModel))
                        .subscribe()
                        .also { disposables.add(it) }
            }
        viewModel.keyword = keyword
    }
}
