package app.framework.common.ui.home.epoxy_models

import android.view.View
import app.framework.common.ui.bookdetail.ClickListenerAdapter
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.Book
import app.model.RecommendBook2
import app.model.StoreRecommendBanner
import com.bumptech.glide.Glide
import com.meetstory.app.R
import databinding.HomeBookGridItemBinding
import databinding.HomeBookRowItemBinding
import databinding.HomeTitleItemBinding

/*
 * The home section items whose clicks the merged dispatchers handle (bookdetail ClickDispatcher,
 * ClickListenerAdapter, ViewClickListener, topfans ViewClickDispatcher, comment dialog ClickDispatcher,
 * s1 ActionClickListener, BookDetailClickListener, activitycenter ActionClickListener and
 * DispatchingListener, CallbackDispatcher, CallbackAdapter): each holds its book or banner, its section
 * and the callback that those cases invoke.
 */

/** A book of a section laid out as a cover over its name. */
abstract class SectionGridItem(val book: Book, val recommend: RecommendBook2) :
    ViewBindingEpoxyModelWithHolder<HomeBookGridItemBinding>() {

    var sensorData: ItemSensorData? = null

    override fun getDefaultLayout(): Int = R.layout.home_book_grid_item

    override fun HomeBookGridItemBinding.bind() {
        bookName.text = book.name
        bookName.visibility = View.VISIBLE
        bookName.setOnClickListener(null)
        Glide.with(bookCover).load(book.cover?.vert).placeholder(R.drawable.book_cover_placeholder).into(bookCover)
    }

    override fun equals(other: Any?): Boolean =
        other is SectionGridItem && javaClass == other.javaClass && book == other.book && recommend == other.recommend

    override fun hashCode(): Int = 31 * book.hashCode() + recommend.hashCode()
}

/** A book of a section laid out as a row: cover, name and intro. */
abstract class SectionRowItem(val book: Book, val recommend: RecommendBook2) :
    ViewBindingEpoxyModelWithHolder<HomeBookRowItemBinding>() {

    var sensorData: ItemSensorData? = null

    override fun getDefaultLayout(): Int = R.layout.home_book_row_item

    override fun HomeBookRowItemBinding.bind() {
        bookName.text = book.name
        bookIntro.text = book.shortIntro.ifBlank { book.intro }
        Glide.with(bookCover).load(book.cover?.vert).placeholder(R.drawable.book_cover_placeholder).into(bookCover)
    }

    override fun equals(other: Any?): Boolean =
        other is SectionRowItem && javaClass == other.javaClass && book == other.book && recommend == other.recommend

    override fun hashCode(): Int = 31 * book.hashCode() + recommend.hashCode()
}

class BookRankingSmallItem(book: Book, recommend: RecommendBook2) : SectionRowItem(book, recommend) {
    var callback: ((Book, RecommendBook2, ItemSensorData?) -> Unit)? = null
}

class BookListLiteItem(book: Book, recommend: RecommendBook2) : SectionRowItem(book, recommend) {
    var clickCallback: ((Book, RecommendBook2, Int, ItemSensorData?) -> Unit)? = null
}

class BookListSmallItem(book: Book, recommend: RecommendBook2) : SectionRowItem(book, recommend) {
    var onItemClickListener: ((Book, RecommendBook2, String, ItemSensorData?) -> Unit)? = null
}

class BookListItem(book: Book, recommend: RecommendBook2) : SectionRowItem(book, recommend) {
    @JvmField
    var bookClickListener: ((Book, RecommendBook2, Int, ItemSensorData?) -> Unit)? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }
}

class BookGridItem(book: Book, recommend: RecommendBook2) : SectionGridItem(book, recommend) {
    @JvmField
    var onBookClick: ((Book, RecommendBook2, String, ItemSensorData?) -> Unit)? = null

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

class BookGridSmallItem(book: Book, recommend: RecommendBook2) : SectionGridItem(book, recommend) {
    @JvmField
    var clickListener: ((Book, RecommendBook2, Int, ItemSensorData?) -> Unit)? = null
}

class BookChannelFreeItem(book: Book, recommend: RecommendBook2) : SectionGridItem(book, recommend) {
    @JvmField
    var bookClickListener: ((Book, RecommendBook2, Int, ItemSensorData?) -> Unit)? = null

    companion object {
        const val CLASS_INIT = 0
    }
}

/** A liked book; a tap on its name reports the name and the book id (ClickListenerAdapter 1). */
class BookLikeItem(val book: Book) : ViewBindingEpoxyModelWithHolder<HomeBookGridItemBinding>() {

    var sensorData: ItemSensorData? = null
    var clickListener: ((Book, ItemSensorData?) -> Unit)? = null

    @JvmField
    var onNameClick: ((String, String) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.home_book_grid_item

    override fun HomeBookGridItemBinding.bind() {
        bookName.text = book.name
        bookName.visibility = View.VISIBLE
        bookName.setOnClickListener(ClickListenerAdapter(this@BookLikeItem, book.name, 1))
        Glide.with(bookCover).load(book.cover?.vert).placeholder(R.drawable.book_cover_placeholder).into(bookCover)
    }

    override fun equals(other: Any?): Boolean = other is BookLikeItem && book == other.book

    override fun hashCode(): Int = book.hashCode()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/** A section's title; a tap hands on the section's link. */
class TitleItem(val recommend: RecommendBook2) : ViewBindingEpoxyModelWithHolder<HomeTitleItemBinding>() {

    @JvmField
    var onTitleClick: ((String) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.home_title_item

    override fun HomeTitleItemBinding.bind() {
        title.text = recommend.name
    }

    override fun equals(other: Any?): Boolean = other is TitleItem && recommend == other.recommend

    override fun hashCode(): Int = recommend.hashCode()

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/** A section's top tags; a tap on one hands on its name. */
class TopTagsItem(val recommend: RecommendBook2) : ViewBindingEpoxyModelWithHolder<HomeTitleItemBinding>() {

    /** Hears the tapped tag's name (the merged CallbackAdapter, kind 1). */
    @JvmField
    var onTagClick: callback.BooleanCallback? = null

    override fun getDefaultLayout(): Int = R.layout.home_title_item

    override fun HomeTitleItemBinding.bind() {
        title.text = recommend.tags.joinToString("  ") { it.tagName }
    }

    override fun equals(other: Any?): Boolean = other is TopTagsItem && recommend == other.recommend

    override fun hashCode(): Int = recommend.hashCode()

    companion object {
        /** Read by the merged CallbackAdapter's case to load this class. */
        @JvmField
        val CLASS_INIT = 0
    }
}

/** The section's banners as images alone; a tap reports the banner, its place and whether it is a plain banner. */
class HomeBannerItemWithoutText(val banners: List<StoreRecommendBanner>, val layoutType: Int) :
    ViewBindingEpoxyModelWithHolder<HomeBookGridItemBinding>() {

    var positionOffset: Int = 0
    val mPositionOffset: Int get() = positionOffset
    var onBannerClick: ((StoreRecommendBanner, Int, Boolean) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.home_book_grid_item

    override fun HomeBookGridItemBinding.bind() {
        bookName.visibility = View.GONE
        banners.firstOrNull()?.let { Glide.with(bookCover).load(it.img).into(bookCover) }
    }

    override fun equals(other: Any?): Boolean =
        other is HomeBannerItemWithoutText && banners == other.banners && layoutType == other.layoutType

    override fun hashCode(): Int = 31 * banners.hashCode() + layoutType
}

/** A topic banner with its title; a tap reports the place id and the banner. */
class TopicStreamerItem(val posId: Int, val recommendBanner: StoreRecommendBanner) :
    ViewBindingEpoxyModelWithHolder<HomeBookGridItemBinding>() {

    var bannerClickListener: ((Int, StoreRecommendBanner) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.home_book_grid_item

    override fun HomeBookGridItemBinding.bind() {
        bookName.text = recommendBanner.title
        bookName.visibility = View.VISIBLE
        bookName.setOnClickListener(null)
        Glide.with(bookCover).load(recommendBanner.img).into(bookCover)
    }

    override fun equals(other: Any?): Boolean =
        other is TopicStreamerItem && posId == other.posId && recommendBanner == other.recommendBanner

    override fun hashCode(): Int = 31 * posId + recommendBanner.hashCode()
}
