/*
 * Connects the shared load-more scroll listener to the exclusive fragment: whenever that base
 * class asks for more data, fragment.loadMore is called.
 */
package app.framework.common.ui.exclusive

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener

class ExclusiveLoadMoreListener(private val fragment: ExclusiveFragment,layoutManager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(layoutManager) {
    override fun fetchMoreData() {
        fragment.loadMore()
    }
}
