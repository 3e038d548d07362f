/*
 * Epoxy models for the book detail list, each pairing one item view class with the data and
 * callbacks it needs. DetailViewModel_ makes every model build its view in code through create, so
 * getDefaultLayout returns 0 and buildView calls create with the parent's context. Builder-style
 * setters return the model itself so calls can be chained. bind copies the stored data and
 * listeners onto the view, then calls the view's own bind method. equals and hashCode cover only
 * the data fields that decide whether Epoxy's diff rebinds an item; callbacks are left out of
 * them.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.framework.common.ui.home.ItemSensorData
import app.model.Book
import app.model.Comment
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import app.model.RewardTopThree
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.meetstory.app.R

/**
 * The models of the detail list in the form the model processor generates for a view class: the
 * view is built in code (no layout of its own) and each model class is its own view type.
 */
abstract class DetailViewModel_<V : View> : EpoxyModel<V>() {
    /**
     * Builds a new item view with nothing bound; the data arrives later in bind.
     */
    abstract fun create(context: Context): V

    override fun getDefaultLayout(): Int = 0

    override fun getViewType(): Int = 0

    override fun buildView(parent: ViewGroup): V = create(parent.context)
}

/** The top pager of the books of the list the page was opened from. */
class DetailTopBooksModel_ : DetailViewModel_<DetailTopViewPagerItem>() {
    init {
        // With a fixed id, the diff treats every rebuilt copy of this model as the same item.
        id("detailTopBooks")
    }

    private var topBooks: BookDetailViewPagerInfo? = null
    private var listener: ((Int, String) -> Unit)? = null

    override fun create(context: Context) = DetailTopViewPagerItem(context)

    fun setTopBooks(topBooks: BookDetailViewPagerInfo) = apply { this.topBooks = topBooks }

    fun listener(listener: (Int, String) -> Unit) = apply { this.listener = listener }

    override fun bind(view: DetailTopViewPagerItem) {
        // With no topBooks set, bind leaves the view as it was and skips setupViewPager.
        view.bookDetailViewPagerInfo = topBooks ?: return
        view.listenerSelect = listener
        // This runs after the data and the select listener are assigned, so the pager is set up
        // with both.
        view.setupViewPager()
    }

    override fun equals(other: Any?) = other is DetailTopBooksModel_ && super.equals(other) && topBooks == other.topBooks

    /**
     * A null topBooks hashes as 0, so the result is then just 31 times the super hash.
     */
    override fun hashCode() = 31 * super.hashCode() + topBooks.hashCode()
}

class DetailLoadingModel_ : DetailViewModel_<FrameLayout>() {
    override fun create(context: Context) = FrameLayout(context).apply { addView(ProgressBar(context)) }

    /**
     * This model gets an id only through this call, so the controller has to call it.
     */
    fun idDetailLoading() = apply { id("detailLoading") }
}

class DetailDividerModel_ : DetailViewModel_<View>() {
    override fun create(context: Context) = View(context).apply {
        // Height is dpToPx(8), and the width fills the parent.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, com.bumptech.glide.AppHelpers.dpToPx(8))
        setBackgroundResource(R.color.detail_divider)
    }

    fun idDetailDivider() = apply { id("detailDivider") }
}

/** Cover, name, class, score, status and age; a tap goes to the author. */
class DetailHeaderModel_ : DetailViewModel_<DetailCoverHeaderItem>() {
    init {
        id("detailHeader")
    }

    private var book: Book? = null
    private var listener: (() -> Unit)? = null

    override fun create(context: Context) = DetailCoverHeaderItem(context)

    fun setBook(book: Book) = apply { this.book = book }

    fun listener(listener: () -> Unit) = apply { this.listener = listener }

    override fun bind(view: DetailCoverHeaderItem) {
        view.book = book ?: return
        view.listener = listener
        // The handler reads view.listener at tap time, so the listener from the latest bind is the
        // one that runs.
        view.setOnClickListener { view.listener?.invoke() }
        view.bindCover()
    }

    override fun equals(other: Any?) = other is DetailHeaderModel_ && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

/** The intro, folded to a few lines; onToggle hears the fold. */
class DetailCopyrightModel_ : DetailViewModel_<DetailBookIntroItem>() {
    init {
        id("detailIntro")
    }

    private var book: Book? = null
    private var onToggle: ((Boolean) -> Unit)? = null

    override fun create(context: Context) = DetailBookIntroItem(context)

    fun setBook(book: Book) = apply { this.book = book }

    fun onToggle(onToggle: (Boolean) -> Unit) = apply { this.onToggle = onToggle }

    override fun bind(view: DetailBookIntroItem) {
        // Returns before bindIntro when no book is set.
        view.book = book ?: return
        view.listener = onToggle
        view.bindIntro()
    }

    override fun equals(other: Any?) = other is DetailCopyrightModel_ && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

/** The catalog row: the latest chapter; a tap opens the catalog. */
class DetailBookInfoModel_ : DetailViewModel_<DetailCatalogItem>() {
    init {
        id("detailCatalog")
    }

    private var book: Book? = null
    private var listener: (() -> Unit)? = null

    override fun create(context: Context) = DetailCatalogItem(context)

    fun setBook(book: Book) = apply { this.book = book }

    fun listener(listener: () -> Unit) = apply { this.listener = listener }

    override fun bind(view: DetailCatalogItem) {
        view.book = book ?: return
        view.listener = listener
        view.bindCatalog()
    }

    override fun equals(other: Any?) = other is DetailBookInfoModel_ && super.equals(other) && book == other.book

    override fun hashCode() = 31 * super.hashCode() + book.hashCode()
}

class DetailTagsHeaderModel_ : DetailViewModel_<DetailTitleItem>() {
    override fun create(context: Context) = DetailTitleItem(context)

    fun idDetailTags() = apply { id("detailTags") }

    override fun bind(view: DetailTitleItem) {
        // The title is a fixed string resource; with no data of its own, the model relies on the
        // base equals.
        view.setTitle(view.context.getString(R.string.detail_tags))
    }
}

class TagModel_ : DetailViewModel_<DetailTagItem>() {
    /**
     * Empty until setTag is called; two models compare equal only when their tag text and base
     * fields match.
     */
    private var tag = ""
    private var onClick: ((String) -> Unit)? = null

    override fun create(context: Context) = DetailTagItem(context)

    fun setTag(tag: String) = apply { this.tag = tag }

    fun setOnClick(onClick: (String) -> Unit) = apply { this.onClick = onClick }

    override fun bind(view: DetailTagItem) {
        view.setTagText(tag)
        // The listener is assigned before bindClickListener runs, so the click is wired to this
        // model's callback.
        view.listener = onClick
        view.bindClickListener()
    }

    override fun equals(other: Any?) = other is TagModel_ && super.equals(other) && tag == other.tag

    override fun hashCode() = 31 * super.hashCode() + tag.hashCode()
}

class RewardTopThreeModel_ : DetailViewModel_<DetailTopFansItem>() {
    private var rewardTopThree: RewardTopThree? = null
    private var listener: (() -> Unit)? = null

    override fun create(context: Context) = DetailTopFansItem(context)

    fun idRewardTopThree() = apply { id("rewardTopThree") }

    fun setRewardTopThree(rewardTopThree: RewardTopThree) = apply { this.rewardTopThree = rewardTopThree }

    fun setListener(listener: () -> Unit) = apply { this.listener = listener }

    override fun bind(view: DetailTopFansItem) {
        // Without rewardTopThree set, the view is not bound at all.
        view.rewardTopThree = rewardTopThree ?: return
        view.listenerLookTopFans = listener
        view.bindTopFans()
    }

    override fun equals(other: Any?) =
        other is RewardTopThreeModel_ && super.equals(other) && rewardTopThree == other.rewardTopThree

    override fun hashCode() = 31 * super.hashCode() + rewardTopThree.hashCode()
}

class RecommendHeaderModel_ : DetailViewModel_<DetailTitleItem>() {
    private var name = ""

    override fun create(context: Context) = DetailTitleItem(context)

    fun idRecommendHeader() = apply { id("recommendHeader") }

    fun setName(name: String) = apply { this.name = name }

    override fun bind(view: DetailTitleItem) {
        view.setTitle(name)
    }

    /**
     * Only name decides a rebind; the id comes from idRecommendHeader.
     */
    override fun equals(other: Any?) = other is RecommendHeaderModel_ && super.equals(other) && name == other.name

    override fun hashCode() = 31 * super.hashCode() + name.hashCode()
}

/** A recommended book; its visibility goes to the item's listeners through dispatchEvent. */
class RecommendBookModel_ : DetailViewModel_<DetailRecommendBookItem>() {
    private var book: Book? = null
    private var recommend: Recommend? = null
    private var position = 0
    private var sensorData: ItemSensorData? = null
    private var onClick: ((Book, Recommend, ItemSensorData?) -> Unit)? = null
    private var onVisible: ((Boolean, ItemSensorData) -> Unit)? = null
    private var onFullVisible: ((Boolean, ItemSensorData) -> Unit)? = null

    override fun create(context: Context) = DetailRecommendBookItem(context)

    fun setBook(book: Book) = apply { this.book = book }

    fun setRecommend(recommend: Recommend) = apply { this.recommend = recommend }

    fun setPosition(position: Int) = apply { this.position = position }

    fun setSensorData(sensorData: ItemSensorData) = apply { this.sensorData = sensorData }

    fun setOnClick(onClick: (Book, Recommend, ItemSensorData?) -> Unit) = apply { this.onClick = onClick }

    fun setOnVisible(onVisible: (Boolean, ItemSensorData) -> Unit) = apply { this.onVisible = onVisible }

    fun setOnFullVisible(onFullVisible: (Boolean, ItemSensorData) -> Unit) = apply { this.onFullVisible = onFullVisible }

    /**
     * bind stops at the first null among book, recommend and sensorData, so bindBook runs only
     * when all three are set; a field already assigned before that null stays on the view.
     */
    override fun bind(view: DetailRecommendBookItem) {
        view.book = book ?: return
        view.recommend = recommend ?: return
        view.sensorData = sensorData ?: return
        view.listener = onClick
        view.visibleChangeListener = onVisible
        view.fullVisibleChangeListener = onFullVisible
        view.bindBook()
    }

    /**
     * Each of these three visibility states is passed to the view as a number for dispatchEvent,
     * and any other state is ignored; Epoxy reports these states only when a visibility tracker is
     * attached to the list.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view: DetailRecommendBookItem) {
        when (visibilityState) {
            VisibilityState.VISIBLE -> view.dispatchEvent(5)
            VisibilityState.INVISIBLE -> view.dispatchEvent(6)
            VisibilityState.FULL_IMPRESSION_VISIBLE -> view.dispatchEvent(4)
        }
    }

    /**
     * Only book and position count for the diff, so a change in recommend, sensorData or the
     * callbacks alone does not rebind the item.
     */
    override fun equals(other: Any?) =
        other is RecommendBookModel_ && super.equals(other) && book == other.book && position == other.position

    /**
     * Example: with a super hash of 7, a book hash of 2 and position 3, the result is 31 * (31 * 7
     * + 2) + 3 = 6792.
     */
    override fun hashCode() = 31 * (31 * super.hashCode() + book.hashCode()) + position
}

/** The copyright block; onToggle hears the fold, listener the report button. */
class CopyrightModel_ : DetailViewModel_<DetailCopyRightItem>() {
    init {
        id("detailCopyright")
    }

    private var book: Book? = null
    private var showMore = false
    private var onToggle: ((Boolean) -> Unit)? = null
    private var listener: (() -> Unit)? = null

    override fun create(context: Context) = DetailCopyRightItem(context)

    /**
     * Clears every field before the base reset, so a reused model keeps no earlier book or
     * callbacks.
     */
    override fun reset(): CopyrightModel_ = apply {
        book = null
        showMore = false
        onToggle = null
        listener = null
        super.reset()
    }

    fun setBook(book: Book) = apply { this.book = book }

    fun setShowMore(showMore: Boolean) = apply { this.showMore = showMore }

    fun onToggle(onToggle: (Boolean) -> Unit) = apply { this.onToggle = onToggle }

    fun listener(listener: () -> Unit) = apply { this.listener = listener }

    override fun bind(view: DetailCopyRightItem) {
        // showMore is not handed to the view; it counts only in equals and hashCode, so changing
        // it alone makes the diff rebind the item.
        view.book = book ?: return
        view.listener = onToggle
        view.listenerReport = listener
        view.bindCopyRight()
    }

    override fun equals(other: Any?) =
        other is CopyrightModel_ && super.equals(other) && book == other.book && showMore == other.showMore

    /**
     * Boolean.hashCode is 1231 for true and 1237 for false, so showMore always changes the hash.
     */
    override fun hashCode() = 31 * (31 * super.hashCode() + book.hashCode()) + showMore.hashCode()
}

/** One comment of the book; a like goes to onLike, "more" to onMore. */
class DetailCommentModel_ : DetailViewModel_<DetailCommentItem>() {
    private var comment: Comment? = null
    private var index = 0
    private var onLike: ((Int, Comment) -> Unit)? = null
    private var onMore: ((android.view.View, Comment, Int) -> Unit)? = null

    override fun create(context: Context) = DetailCommentItem(context)

    fun setComment(comment: Comment, index: Int) = apply {
        this.comment = comment
        this.index = index
        // The id combines the fixed key with commentId, so each comment keeps its item across
        // reloads, and two comments with the same commentId share an id.
        id("detailComment", comment.commentId.toLong())
    }

    fun onLike(onLike: (Int, Comment) -> Unit) = apply { this.onLike = onLike }

    fun onMore(onMore: (android.view.View, Comment, Int) -> Unit) = apply { this.onMore = onMore }

    override fun bind(view: DetailCommentItem) {
        view.comment = comment ?: return
        view.index = index
        view.listener = onMore
        // The lambda reads onLike when a like happens and passes on the position and comment the
        // view gives it.
        view.bindComment { position, item -> onLike?.invoke(position, item) }
    }

    /**
     * likeStatus is also compared on its own, so a like change rebinds the row even if Comment's
     * own equals leaves that field out.
     */
    override fun equals(other: Any?) = other is DetailCommentModel_ && super.equals(other) &&
        comment == other.comment && comment?.likeStatus == other.comment?.likeStatus && index == other.index

    override fun hashCode() = 31 * (31 * super.hashCode() + comment.hashCode()) + index
}

/** The comments' heading with their count, or (with onClick) the row that loads more of them. */
class DetailCommentsTitleModel_ : DetailViewModel_<DetailTitleItem>() {
    private var count = 0
    private var onClick: ((View) -> Unit)? = null

    init {
        id("detailCommentsTitle")
    }

    override fun create(context: Context) = DetailTitleItem(context)

    fun setCount(count: Int) = apply { this.count = count }

    fun onClick(onClick: (View) -> Unit) = apply {
        this.onClick = onClick
        // Setting a handler also switches the id, so the load-more row and the plain heading are
        // separate items to the diff.
        id("detailCommentsMore")
    }

    override fun bind(view: DetailTitleItem) {
        val more = onClick
        // Whether onClick is set decides the string; count fills the string's format argument in
        // both cases.
        view.setTitle(view.context.getString(if (more == null) R.string.detail_comments else R.string.detail_comments_load_more, count))
        // Passing null when there is no handler clears any listener left over from a recycled
        // view.
        view.setOnClickListener(more?.let { click -> View.OnClickListener { click(it) } })
    }

    /**
     * onClick is not compared here; the two kinds of row already differ by id, which the base
     * equals checks.
     */
    override fun equals(other: Any?) = other is DetailCommentsTitleModel_ && super.equals(other) && count == other.count

    override fun hashCode() = 31 * super.hashCode() + count
}
