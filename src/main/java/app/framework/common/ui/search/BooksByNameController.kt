package app.framework.common.ui.search

import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.model.SearchBook
import com.airbnb.epoxy.EpoxyController

/**
 * The suggestions shown while a keyword is typed: one row per book, the keyword's words marked in
 * each name. A tapped row (type 1) hands its book's name to the click listener.
 */
class BooksByNameController : EpoxyController() {

    private var keyword = ""
    private var books: List<SearchBook> = emptyList()
    private var listener: EpoxyOnItemClickListener? = null

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        this.listener = listener
    }

    fun setCurData(keyword: String, books: List<SearchBook>) {
        this.keyword = keyword
        this.books = books
        requestModelBuild()
    }

    fun setData(books: List<SearchBook>) {
        setCurData(keyword, books)
    }

    fun clearData() {
        setCurData("", emptyList())
    }

    override fun buildModels() {
        books.forEach { book ->
            SearchBookByNameItem_()
                .bookName(keyword)
                .book(book)
                .onBookClick { listener?.onClick(1, it.name, keyword, null) }
                .id("search_book_${book.id}_${book.name}")
                .addTo(this)
        }
        if (books.isNotEmpty()) {
            SearchBookFooterItem_().bookName(keyword).id("search_book_footer").addTo(this)
        }
    }
}
