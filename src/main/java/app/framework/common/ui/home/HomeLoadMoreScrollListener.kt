/*
 * Connects the generic load-more scroll listener to the home screen: whenever the base class calls
 * fetchMoreData, the fragment's loadMoreRecommends runs.
 */
package app.framework.common.ui.home

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class HomeLoadMoreScrollListener(
    val fragment: HomeFragment,
    manager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        fragment.loadMoreRecommends()
    }
}
