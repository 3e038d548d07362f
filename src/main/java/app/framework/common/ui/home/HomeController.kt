/*
 * Turns the current home sections, the extra books and the load-more state into Epoxy models. Each
 * setter stores its input and calls requestModelBuild, so buildModels reads homePage, moreBooks
 * and loadMore together. The click and visibility listeners are copied into each book model as it
 * is built. setHomePage and refreshData clear the extra books and the footer; addMoreBooks appends
 * and hides the footer; the show methods set only the footer state. Each model's id is made from a
 * fixed word plus its section and index, which Epoxy uses to diff one build against the next.
 */
package app.framework.common.ui.home

import app.framework.common.ui.home.epoxy_models.AlternatingEdgeModel
import app.framework.common.ui.home.epoxy_models.AlternatingSideModel
import app.framework.common.ui.home.epoxy_models.FourColumnModel
import app.framework.common.ui.home.epoxy_models.FullWidthBlockModel
import app.framework.common.ui.home.epoxy_models.FullWidthModel
import app.framework.common.ui.home.epoxy_models.FullWidthRowModel
import app.framework.common.ui.home.epoxy_models.FullWidthSectionModel
import app.framework.common.ui.home.epoxy_models.HomeBookItem
import app.framework.common.ui.home.epoxy_models.HomeLoadMoreItem
import app.framework.common.ui.home.epoxy_models.ThreeColumnModel
import app.framework.common.ui.home.epoxy_models.TitleLikeItem_
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.model.Book
import app.model.RecommendBook2
import com.airbnb.epoxy.EpoxyController

/**
 * Builds the home list on a 12-span grid: each recommend section as its title and its books laid
 * out by the section's type, then the books added by load more as rows, then the load-more footer.
 * Section types: "tj" three columns, "four" four columns, "two" two columns, "cover" two large
 * covers, "feature" and "block" full-width rows; any other type is a list of rows.
 */
class HomeController(private val sourcePage: String) : EpoxyController() {

    private var homePage: List<RecommendBook2> = emptyList()
    private val moreBooks = ArrayList<Book>()
    private var loadMore: HomeLoadMoreItem.State? = null

    private var itemClickListener: EpoxyOnItemClickListener? = null
    private var bookVisibleListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookFullVisibleListener: ((String?, Boolean, Int) -> Unit)? = null
    private var bannerVisibleListener: ((String, String, Int, Boolean, String, String) -> Unit)? = null

    init {
        // 12 divides evenly by 1, 2, 3 and 4, so each model's span (12 / columns) is whole: 12, 6,
        // 4 or 3.
        spanCount = 12
    }

    fun setHomePage(list: List<RecommendBook2>) {
        homePage = list
        refreshData()
    }

    /** Drops the books added by load more and the footer, so paging starts again. */
    fun refreshData() {
        moreBooks.clear()
        // The footer is cleared together with the books, so an old ENDED or FAILED footer never
        // shows under a fresh page.
        loadMore = null
        requestModelBuild()
    }

    fun addMoreBooks(books: List<Book>) {
        moreBooks.addAll(books)
        // A batch arriving means the pending load has finished, so the footer stays hidden until
        // the next show call.
        loadMore = null
        requestModelBuild()
    }

    fun getMoreBooksSize(): Int = moreBooks.size

    fun showLoadMore() = setLoadMore(HomeLoadMoreItem.State.LOADING)

    fun showLoadMoreEnded() = setLoadMore(HomeLoadMoreItem.State.ENDED)

    fun showLoadMoreFailed() = setLoadMore(HomeLoadMoreItem.State.FAILED)

    private fun setLoadMore(state: HomeLoadMoreItem.State) {
        loadMore = state
        requestModelBuild()
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        itemClickListener = listener
        requestModelBuild()
    }

    fun setOnBookItemVisibleChangeListener(listener: ((Boolean, ItemSensorData) -> Unit)?) {
        bookVisibleListener = listener
        requestModelBuild()
    }

    fun setOnBookItemFullVisibleChangeListener(listener: ((String?, Boolean, Int) -> Unit)?) {
        bookFullVisibleListener = listener
        requestModelBuild()
    }

    fun setOnBannerVisibleChangeListener(listener: ((String, String, Int, Boolean, String, String) -> Unit)?) {
        bannerVisibleListener = listener
    }

    override fun buildModels() {
        // Ids combine "title" or "book" with the section index (and the book index), so a book
        // shown in two sections still gets two distinct ids.
        homePage.forEachIndexed { section, recommend ->
            if (recommend.title.isNotBlank()) {
                TitleLikeItem_().title(recommend.title).id("title", section.toString())
                    .spanSizeOverride(HomeMultiFunction.DEFAULT).addTo(this)
            }
            recommend.books.forEachIndexed { index, book ->
                bookModel(recommend.type, book, index).apply {
                    this.recommend = recommend
                    // Each model records its book index, its section index and recommend.position,
                    // so visibility and click reports can say where the book sat.
                    sensorData = ItemSensorData(book.id.toString(), index, section, recommend.position)
                }.withListeners().id("book", section.toString(), index.toString()).addTo(this)
            }
        }
        moreBooks.forEachIndexed { index, book ->
            FullWidthRowModel(book, index).apply {
                // Extra books put homePage.size where section models put their section index; with
                // five sections that is 5, one past the last real section.
                sensorData = ItemSensorData(book.id.toString(), index, homePage.size)
            }.withListeners().id("more", index.toString()).addTo(this)
        }
        // The footer is added only while a state is set, and it always spans the full row.
        loadMore?.let { HomeLoadMoreItem(it).id("load_more").spanSizeOverride(HomeMultiFunction.DEFAULT).addTo(this) }
    }

    /**
     * Any type not listed, including an empty one, falls to FullWidthModel, one book per row.
     */
    private fun bookModel(type: String, book: Book, index: Int): HomeBookItem<*> = when (type) {
        "tj" -> ThreeColumnModel(book, index)
        "four" -> FourColumnModel(book, index)
        "two" -> AlternatingSideModel(book, index)
        "cover" -> AlternatingEdgeModel(book, index)
        "feature" -> FullWidthSectionModel(book, index)
        "block" -> FullWidthBlockModel(book, index)
        else -> FullWidthModel(book, index)
    }

    /**
     * Listeners are read at build time, which is why the book click and visibility setters each
     * request a new build.
     */
    private fun HomeBookItem<*>.withListeners() = apply {
        listener = itemClickListener
        visibleChangeListener = bookVisibleListener
        fullVisibleChangeListener = bookFullVisibleListener
    }

    companion object {
        /** The span size of a model that fills its row. */
        @JvmStatic
        fun spanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
    }
}
