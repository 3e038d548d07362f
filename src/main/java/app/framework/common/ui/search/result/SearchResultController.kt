/*
 * Keeps the found books and an optional load-more state, and rebuilds the models whenever either
 * changes. setBooks replaces the list for a new search, addBooks appends the next page, and both
 * clear the load-more row. Item clicks and tag clicks are handed on to listener and tagListener.
 */
package app.framework.common.ui.search.result

import app.framework.common.ui.home.epoxy_models.HomeLoadMoreItem
import app.model.SearchBook
import com.airbnb.epoxy.EpoxyController

/**
 * The books a search found, page after page, with the load-more row below them while the next
 * page loads, after a failure, or after the last page.
 */
class SearchResultController : EpoxyController() {

    private val books = ArrayList<SearchBook>()
    private var loadMoreState: HomeLoadMoreItem.State? = null

    var listener: ((SearchBook, Int) -> Unit)? = null
    var tagListener: ((String, String) -> Unit)? = null

    fun setBooks(list: List<SearchBook>) {
        books.clear()
        books.addAll(list)
        // A page that has arrived ends loading, so the load-more row is removed until a show call
        // sets a state again.
        loadMoreState = null
        requestModelBuild()
    }

    fun addBooks(list: List<SearchBook>) {
        books.addAll(list)
        loadMoreState = null
        requestModelBuild()
    }

    fun showLoadMore() = setLoadMore(HomeLoadMoreItem.State.LOADING)

    fun showLoadMoreFailed() = setLoadMore(HomeLoadMoreItem.State.FAILED)

    fun showLoadMoreEnded() = setLoadMore(HomeLoadMoreItem.State.ENDED)

    private fun setLoadMore(state: HomeLoadMoreItem.State) {
        loadMoreState = state
        requestModelBuild()
    }

    override fun buildModels() {
        books.forEachIndexed { index, book ->
            val model = SearchResultItemModel()
            model.book(book)
                .realPos(index)
                .listener { b, position -> listener?.invoke(b, position) }
                .flItemClick { tag, name -> tagListener?.invoke(tag, name) }
                .withId("search_result_${book.id}_$index")
            model.addTo(this)
        }
        // The load-more row is added only when a state is set, and always after the last book.
        loadMoreState?.let { HomeLoadMoreItem(it).id("search_result_load_more").addTo(this) }
    }
}
