package app.framework.common.ui.ranking

import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.framework.common.ui.ranking.epoxy_models.BookRankingTitleItem
import app.model.RankBook
import app.model.RankingTitle
import com.airbnb.epoxy.EpoxyController

/** The ranked books of one tab, in order, under the tab's title and the chosen select. */
class RankingController : EpoxyController() {

    private var title = RankingTitle()
    private var books: List<RankBook> = emptyList()
    var onBookClick: ((RankBook) -> Unit)? = null
    /** A tap on the heading (the fragment opens the tab's selects). */
    var onTitleClick: (() -> Unit)? = null

    fun setRightTitleView(title: RankingTitle) {
        this.title = title
        requestModelBuild()
    }

    fun setBooks(books: List<RankBook>) {
        this.books = books
        requestModelBuild()
    }

    override fun buildModels() {
        val heading = listOf(title.leftTitle, title.rightTitle).filter { it.isNotEmpty() }.joinToString(" · ")
        if (heading.isNotEmpty()) BookRankingTitleItem(heading).apply { onTitleClickListener = onTitleClick }
            .id("ranking_title", heading).addTo(this)
        books.forEachIndexed { index, book ->
            BookRankingNewItem(book, index + 1).apply { listener = { onBookClick?.invoke(it) } }
                .id("ranking_book_${book.bookId}").addTo(this)
        }
    }
}
