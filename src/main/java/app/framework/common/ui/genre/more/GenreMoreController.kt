package app.framework.common.ui.genre.more

import app.framework.common.ui.genre.epoxy_models.GenreTitleItem_
import app.framework.common.ui.home.epoxy_models.HomeLoadMoreItem
import app.model.NewGenreGroup
import app.model.SearchBook
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/**
 * The more page's list: the group's title, then its books page after page, with the load-more row below them
 * while the next page loads, after a failure, or after the last page.
 */
class GenreMoreController : EpoxyController() {
    var group: NewGenreGroup? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    private val books = ArrayList<SearchBook>()
    private var loadMoreState: HomeLoadMoreItem.State? = null
    var bookClickListener: ((SearchBook) -> Unit)? = null

    fun setBooks(list: List<SearchBook>) {
        books.clear()
        addBooks(list)
    }

    fun addBooks(list: List<SearchBook>) {
        books.addAll(list)
        setLoadMore(null)
    }

    fun setLoadMore(state: HomeLoadMoreItem.State?) {
        loadMoreState = state
        requestModelBuild()
    }

    override fun buildModels() {
        group?.let { (GenreTitleItem_().setGroup(it).setMarginTop(0).setIdText("genre_more_title") as EpoxyModel<*>).addTo(this) }
        books.forEachIndexed { index, book ->
            BookGenreListItem(book).apply { bookClickListener = this@GenreMoreController.bookClickListener }
                .id("genre_more_${book.id}_$index").addTo(this)
        }
        loadMoreState?.let { HomeLoadMoreItem(it).id("genre_more_load_more").addTo(this) }
    }
}
