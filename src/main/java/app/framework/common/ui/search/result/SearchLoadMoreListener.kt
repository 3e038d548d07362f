/*
 * Loads the next page of search results. It marks loading and shows the controller's load-more
 * state. It then runs the view model's search with its current keyword, page and filters, turns
 * any error into an Error resource and hands the outcome to MoreSearchResultSubscriber.
 */
package app.framework.common.ui.search.result

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import resource.Resource
import resource.ResourceState

class SearchLoadMoreListener(
    private val fragment: SearchResultFragment,
    manager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.viewModel.run {
            val b =
                searchRepository.searchBook(
                    keyword,
                    page,
                    null,
                    "7,9",
                    true,
                    genreFilter?.second,
                    sortOption?.first,
                    statusFilter?.first
                )
                    .map(MoreSearchResultMapper)
                    .onErrorReturn { Resource(ResourceState.Error(it)) }
                    .doOnSuccess(MoreSearchResultSubscriber(this))
                    .subscribe()
            // Kept in the view model's disposables so onCleared also cancels an unfinished page
            // load.
            disposables.add(b)
        }
    }
}
