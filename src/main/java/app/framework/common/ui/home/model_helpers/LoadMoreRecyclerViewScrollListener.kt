package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.search.result.SearchItemDecoration

/**
 * Asks for the next page (fetchMoreData) when the list is scrolled down to its last items, unless
 * a page is already loading or there is no more data.
 */
abstract class LoadMoreRecyclerViewScrollListener(private val layoutManager: RecyclerView.LayoutManager) :
    RecyclerView.OnScrollListener() {

    private var isLoadMore = false
    private var hasMoreData = true

    /** Items left below the last visible one when the next page is asked for. */
    private val visibleThreshold = 2

    abstract fun fetchMoreData()

    fun setIsLoadMore(loading: Boolean) {
        isLoadMore = loading
    }

    fun setHasMoreData(hasMore: Boolean) {
        hasMoreData = hasMore
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0 || isLoadMore || !hasMoreData) return
        val lastVisible = when (layoutManager) {
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            else -> return
        }
        if (lastVisible + visibleThreshold >= layoutManager.itemCount - 1) {
            fetchMoreData()
        }
    }
}

/**
 * Lays the list out as the search results' list of [adapter]'s rows; near its end, [fetch] asks for the
 * next page, which the returned listener marks as loading until the page arrives.
 */
fun RecyclerView.bookListWithLoadMore(adapter: RecyclerView.Adapter<*>, fetch: () -> Unit): LoadMoreRecyclerViewScrollListener {
    val manager = LinearLayoutManager(context)
    layoutManager = manager
    this.adapter = adapter
    addItemDecoration(SearchItemDecoration())
    return object : LoadMoreRecyclerViewScrollListener(manager) {
        override fun fetchMoreData() {
            setIsLoadMore(true)
            fetch()
        }
    }.also { addOnScrollListener(it) }
}
