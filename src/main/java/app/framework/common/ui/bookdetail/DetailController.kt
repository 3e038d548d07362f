package app.framework.common.ui.bookdetail

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.Comment
import app.framework.common.ui.bookdetail.epoxy_models.CopyrightModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentsTitleModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookInfoModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyrightModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailDividerModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailHeaderModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailLoadingModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagsHeaderModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopBooksModel_
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopTips_
import app.framework.common.ui.bookdetail.epoxy_models.RecommendBookModel_
import app.framework.common.ui.bookdetail.epoxy_models.RecommendHeaderModel_
import app.framework.common.ui.bookdetail.epoxy_models.RewardTopThreeModel_
import app.framework.common.ui.bookdetail.epoxy_models.TagModel_
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.carouselNoSnapBuilder
import app.model.Book
import app.model.BookDetailScore
import app.model.BookDetailViewPagerInfo
import app.model.NewBook
import app.model.Recommend
import app.model.RewardTopThree
import app.model.SameAuthorBooks
import app.model.Score
import app.model.ScoreInfo
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.meetstory.app.R

class DetailController : EpoxyController() {
    companion object {
        const val TAG = "DetailController"
        /**
         * Ignores all three arguments and always returns 3; the static resolver below exposes this
         * same value.
         */
        private fun spanSize3Value(position: Int, itemCount: Int, spanCount: Int): Int {
            return 3
        }

        /** The span size of spanSize3, as the merged ErrorResultMapper hands it on. */
        @JvmStatic
        fun spanSize3Resolver(position: Int, itemCount: Int, spanCount: Int) = spanSize3Value(position, itemCount, spanCount)

        /**
         * Returns 1 whatever its arguments; backs the spanSize2 callback.
         */
        private fun spanSize2Value(position: Int, itemCount: Int, spanCount: Int): Int {
            return 1
        }

        /**
         * Returns 4 whatever its arguments; backs defaultSpanSize.
         */
        private fun defaultSpanSizeValue(position: Int, itemCount: Int, spanCount: Int): Int {
            return 4
        }
    }

    /**
     * Top-books carousel data. setTopBooks assigns it without requesting a build, so it first
     * appears on whatever build comes next.
     */
    private var mTopBooksInfo: BookDetailViewPagerInfo? = null
    /**
     * When true, buildModels puts a single loading row in place of all book content, keeping only
     * the top-books carousel above it.
     */
    private var showLoading = false
    /**
     * Gates the whole list: buildModels returns with no models while this is null, and several
     * setters skip their rebuild for that reason.
     */
    private var book: Book? = null
    private var recommend: Recommend? = null
    private var sameAuthorBooks: SameAuthorBooks? = null
    /**
     * Holds the caller's own list object, not a copy, so removeCommentAt removes from the same
     * list the caller passed to setComments.
     */
    private var curComments: MutableList<Comment>? = null
    /**
     * Total comment count reported alongside the comments. It can exceed the loaded rows, and it
     * drives both the title count and whether the extra "more" row is shown.
     */
    private var commentNum = 0
    private var bookExtension = NewBook(
        false, 0L, 0, "0", 0,
        "0", "0"
    )
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null
    private var bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)? =
        null
    /**
     * Receives taps on the extra comments row, with the last loaded comment and the number of
     * comments loaded.
     */
    private var bookCommentMoreClick: ((View, Comment, Int) -> Unit)? = null
    private var userScoreInfo: Score = Score(false, 0, 0L, ScoreInfo(0, 0, 0))
    private var bookDetailScoreInfo: BookDetailScore = BookDetailScore(userScoreInfo, 0f, 0)
    private var rewardTopThree: RewardTopThree? = null

    /** Opens the dialog that posts a comment. */
    var onAddComment: (() -> Unit)? = null

    /** The "more" of one comment: report, block its author or delete it. */
    var commentMoreClick: ((View, Comment, Int) -> Unit)? = null
    private var showMoreCopyRight = false

    override fun buildModels() {
        // The local copy makes book non-null for the rest of the build; with no book, no models
        // are added at all.
        val book = book ?: return

        // Added before the loading check, so the top-books carousel stays visible while the
        // loading row is shown.
        mTopBooksInfo?.let { bookDetailViewPagerInfo ->
            DetailTopBooksModel_().run {
                reset()
                setTopBooks(bookDetailViewPagerInfo)
                // Click type 28 carries the carousel's key and params together as a Pair.
                listener { key, params -> onItemClicked(28, (key to params)) }
                spanSizeOverride(defaultSpanSize)
                add(this)
            }
        }
        if (showLoading) {
            DetailLoadingModel_()
                .idDetailLoading()
                .spanSizeOverride(defaultSpanSize)
                .addTo(this)
        } else {

            DetailHeaderModel_().run {
                reset()
                setBook(book)
                listener { onItemClicked(11) }
                spanSizeOverride(defaultSpanSize)
                add(this)
            }
            val showOriginalTip = book.isOriginal == 1 && book.userId > 0 && book.authorName.isNotEmpty()
            DetailTopTips_(showOriginalTip).idDetailTopTips()
                .listener { onItemClicked(6) }
                .spanSizeOverride(defaultSpanSize)
                .addTo(this)
            DetailDividerModel_().idDetailDivider()
                .spanSizeOverride(defaultSpanSize)
                .addTo(this)
            DetailCopyrightModel_().run {
                reset()
                setBook(book)
                onToggle { }
                spanSizeOverride(defaultSpanSize)
                add(this)
            }
            DetailBookInfoModel_().run {
                reset()
                setBook(book)
                listener { onItemClicked(10) }
                spanSizeOverride(defaultSpanSize)
                add(this)
            }
            if (book.tags.isNotEmpty()) {
                // Commas are tried first, then semicolons if the comma split gives one piece or
                // fewer. For example, "a;b" gives ["a;b"] by comma, so it becomes ["a", "b"];
                // "a,b" stays ["a", "b"].
                var tags: List<String> = book.tags.split(",")
                if (tags.size <= 1) {
                    tags = book.tags.split(";")
                }
                if (tags.isNotEmpty()) {
                    // The tags header and a non-snapping carousel of tag chips share one
                    // horizontal group row.
                    GroupModel_()
                        .id("bookDetailTags")
                        .layout(R.layout.horizontal_linear_group)
                        .apply {
                            add(DetailTagsHeaderModel_().idDetailTags())
                            carouselNoSnapBuilder {
                                id("detailTagsCarousel")
                                paddingDp(0)
                                tags.forEachIndexed { index, tag ->
                                    add(TagModel_().apply {
                                        // The index keeps ids distinct when a tag repeats, for
                                        // example "detailTagItem x 0" and "detailTagItem x 2".
                                        id("detailTagItem $tag $index")
                                        setTag(tag)
                                        // A tag tap goes out as click type 9 with the tag text the
                                        // chip reports.
                                        setOnClick { tag -> this@DetailController.onItemClicked(9, tag) }
                                    })
                                }
                            }
                            spanSizeOverride(this@DetailController.defaultSpanSize)
                        }
                        .addTo(this)
                }
            }
            // This row appears only after setTopFans has supplied data; taps go out as type 8.
            rewardTopThree?.let {
                RewardTopThreeModel_().run {
                    idRewardTopThree()
                    setRewardTopThree(it)
                    setListener { onItemClicked(8) }
                    spanSizeOverride(defaultSpanSize)
                    add(this)
                }
            }
            // The comments: heading, the way to write one, the rows, and more while the server has more.
            DetailCommentsTitleModel_().setCount(commentNum).spanSizeOverride(defaultSpanSize).addTo(this)
            // onAddComment is read when the entrance is tapped, not when it is built, so assigning
            // the property later still takes effect.
            DetailCommentEntrance_().apply {
                id("detailCommentEntrance")
                listener = { onAddComment?.invoke() }
            }.spanSizeOverride(defaultSpanSize).addTo(this)
            // A null list counts as empty, so the title and the entrance still show with no
            // comment rows under them.
            val comments = curComments.orEmpty()
            // Each row gets its index. Likes go out as type 2 with a position-to-comment Pair, and
            // "more" taps go straight to commentMoreClick.
            comments.forEachIndexed { index, comment ->
                DetailCommentModel_().setComment(comment, index)
                    .onLike { position, item -> onItemClicked(2, position to item) }
                    .onMore { view, item, position -> commentMoreClick?.invoke(view, item, position) }
                    .spanSizeOverride(defaultSpanSize)
                    .addTo(this)
            }
            // For example, 5 loaded of 12 adds the row, and a tap passes the fifth comment and 5.
            // With 12 of 12, or none loaded, the row is left out.
            if (comments.isNotEmpty() && comments.size < commentNum) {
                DetailCommentsTitleModel_().setCount(commentNum)
                    .onClick { view -> bookCommentMoreClick?.invoke(view, comments.last(), comments.size) }
                    .spanSizeOverride(defaultSpanSize).addTo(this)
            }
            recommend?.data?.size.let {
                // The label lets nested models pass this Recommend and its id while their own
                // receivers are in scope.
                recommend?.apply recommendData@{
                    // Both the header and the carousel are skipped when the recommendation has no
                    // books.
                    if (data.isNotEmpty()) {
                        RecommendHeaderModel_()
                            .idRecommendHeader()
                            .setName(name)
                            .spanSizeOverride(defaultSpanSize)
                            .addTo(this@DetailController)
                        GroupModel_()
                            .id("recommendList")
                            .layout(R.layout.nested_scroll_host_group)
                            .apply {
                                carouselNoSnapBuilder {
                                    id("recommendCarouselNoSnap")
                                    paddingDp(0)
                                    // For example, with three books, position 0 gets 24dp on the
                                    // left, position 1 gets 14dp on the left, and position 2 gets
                                    // 14dp on the left and 20dp on the right. An unresolved
                                    // position (RecyclerView.NO_POSITION, -1) falls into the 14dp
                                    // case.
                                    itemDecoration(object : RecyclerView.ItemDecoration() {
                                        override fun getItemOffsets(
                                            outRect: Rect,
                                            view: View,
                                            parent: RecyclerView,
                                            state: RecyclerView.State
                                        ) {
                                            // The base call zeroes outRect, so top and bottom stay
                                            // 0 and right stays 0 except on the last item.
                                            super.getItemOffsets(outRect, view, parent, state)
                                            val position = parent.getChildAdapterPosition(view)
                                            if (position == 0) {
                                                outRect.left = com.bumptech.glide.AppHelpers.dpToPx(24)
                                            } else {
                                                outRect.left = com.bumptech.glide.AppHelpers.dpToPx(14)
                                            }
                                            if (position == data.size - 1) {
                                                outRect.right = com.bumptech.glide.AppHelpers.dpToPx(20)
                                            }
                                        }
                                    })
                                    data.forEachIndexed { index, book ->
                                        add(RecommendBookModel_().apply {
                                            // The book id plus the index keeps ids distinct if the
                                            // same book appears twice in the list.
                                            id("detailRecommendBookItem ${book.id} $index")
                                            setBook(book)
                                            setRecommend(this@recommendData)
                                            setPosition(index)
                                            // The sensor data carries the book id, the index
                                            // twice, a fixed 0, and the recommendation id.
                                            setSensorData(
                                                ItemSensorData(
                                                    book.id.toString(),
                                                    index,
                                                    index,
                                                    0,
                                                    this@recommendData.id.toString()
                                                )
                                            )
                                            // A click goes out as type 1 with a Pair of book id
                                            // and recommendation id as strings, plus the sensor
                                            // data.
                                            setOnClick { newBook: Book, recommend: Recommend, sensorData: ItemSensorData? ->
                                                this@DetailController.onItemClicked(
                                                    1, newBook.id.toString() to recommend.id.toString(),
                                                    sensorData = sensorData
                                                )
                                            }
                                            setOnVisible { bool: Boolean, sensorData: ItemSensorData ->
                                                this@DetailController.onItemVisibleChangeListener(
                                                    bool,
                                                    sensorData
                                                )
                                            }
                                            // Full-visibility changes are keyed by recommendIndex,
                                            // and the outer listener always receives 0 as its
                                            // third value.
                                            setOnFullVisible { bool, sensorData ->
                                                this@DetailController.onItemFullVisibleChangeListener(
                                                    sensorData.recommendIndex.toString(),
                                                    bool
                                                )
                                            }
                                        })
                                    }
                                }
                                spanSizeOverride(this@DetailController.defaultSpanSize)
                            }
                            .addTo(this@DetailController)
                    }
                }
            }
            // A toggle stores the new state and rebuilds, so setShowMore reads it back on the next
            // pass; taps elsewhere on the block go out as type 6.
            CopyrightModel_().reset().setBook(book).setShowMore(showMoreCopyRight)
                .onToggle { isOpen: Boolean ->
                    showMoreCopyRight = isOpen
                    requestModelBuild()
                }
                .listener { onItemClicked(6) }
                .spanSizeOverride(defaultSpanSize)
                .addTo(this)
        }
    }

    /**
     * index must lie within curComments. A null or empty list, or no book yet, leaves everything
     * unchanged. The count drops by one but stays at 0 or above, so a count of 0 remains 0.
     */
    fun removeCommentAt(index: Int) {
        if (curComments.isNullOrEmpty() || book == null) return
        curComments?.removeAt(index)
        commentNum = (commentNum - 1).coerceAtLeast(0)
        requestModelBuild()
    }

    /**
     * The score info is rebuilt from the current user score, book.doubleScore and commentNum, so
     * comments set earlier are counted here.
     */
    fun setBook(book: Book) {
        this.book = book
        bookDetailScoreInfo = BookDetailScore(userScoreInfo, book.doubleScore, commentNum)
        requestModelBuild()
    }

    fun setBookExtension(newBook: NewBook) {
        this.bookExtension = newBook
        requestModelBuild()
    }


    /**
     * The list and count are stored even without a book. Only the score refresh and the rebuild
     * wait, and setBook's own rebuild later shows them.
     */
    fun setComments(curComments: MutableList<Comment>, commentNum: Int) {
        this.curComments = curComments
        this.commentNum = commentNum
        val book = book ?: return
        bookDetailScoreInfo = BookDetailScore(userScoreInfo, book.doubleScore, commentNum)
        requestModelBuild()
    }

    /**
     * Stored regardless; the rebuild is skipped without a book, because buildModels would add
     * nothing. The two setters below follow the same pattern.
     */
    fun setRecommend(recommend: Recommend) {
        this.recommend = recommend
        book ?: return
        requestModelBuild()
    }

    fun setSameAuthorBooks(sameAuthorBooks: SameAuthorBooks) {
        this.sameAuthorBooks = sameAuthorBooks
        book ?: return
        requestModelBuild()
    }

    fun setTopFans(rewardTopThree: RewardTopThree) {
        this.rewardTopThree = rewardTopThree
        book ?: return
        requestModelBuild()
    }

    /**
     * Unlike the other setters, this one drops the score entirely when no book is set. It builds
     * the score info from book.score, where setBook and setComments use book.doubleScore.
     */
    fun setUserScoreInfo(scoreInfo: Score) {
        val book = book ?: return
        userScoreInfo = scoreInfo
        bookDetailScoreInfo = BookDetailScore(scoreInfo, book.score, commentNum)
        requestModelBuild()
    }

    /**
     * Rebuilds even without a book; buildModels then still adds nothing.
     */
    fun showLoading(showLoading: Boolean) {
        this.showLoading = showLoading
        requestModelBuild()
    }

    /**
     * Copies the six other fields from the current value and replaces only the last one with
     * ticketNum.
     */
    fun updateExtension(ticketNum: String) {
        val ext = bookExtension
        bookExtension = NewBook(
            ext.isNewBook,
            ext.newBookLimitTime,
            ext.voteNumber,
            ext.fuzzyVoteNumber,
            ext.rewardNum,
            ext.fuzzyRewardNum,
            ticketNum
        )
        requestModelBuild()
    }

    /**
     * Every row click passes through here. Nothing happens until setOnEpoxyItemClickedListener has
     * supplied a listener.
     */
    private fun onItemClicked(
        clickType: Int,
        extra: Any? = null,
        source: String? = null,
        sensorData: ItemSensorData? = null
    ) {
        epoxyOnItemClickListener?.onClick(clickType, extra, source, sensorData)
    }

    private fun onItemFullVisibleChangeListener(key: String, isVisible: Boolean) {
        bookItemFullVisibleChangeListener?.invoke(key, isVisible, 0)
    }

    private fun onItemVisibleChangeListener(isVisible: Boolean, data: ItemSensorData) {
        bookItemVisibleChangeListener?.invoke(isVisible, data)
    }

    fun getBookCommentMoreClick(): ((View, Comment, Int) -> Unit)? {
        return bookCommentMoreClick
    }

    /**
     * True once setBook has run; the same null check gates buildModels.
     */
    fun hasBookData(): Boolean {
        return book != null
    }

    fun setBookCommentMoreClick(bookCommentMoreClick: ((View, Comment, Int) -> Unit)?) {
        this.bookCommentMoreClick = bookCommentMoreClick
    }

    fun setOnBookItemFullVisibleChangeListener(bookItemFullVisibleChangeListener: ((String, Boolean, Int) -> Unit)?) {
        this.bookItemFullVisibleChangeListener = bookItemFullVisibleChangeListener
    }

    fun setOnBookItemVisibleChangeListener(bookItemVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)?) {
        this.bookItemVisibleChangeListener = bookItemVisibleChangeListener
    }

    fun setOnEpoxyItemClickedListener(l: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = l
    }

    /**
     * Every top-level row added in buildModels uses this callback. Nested chips and recommendation
     * cards inside carousels set no override of their own.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { position, spanCount, totalSpanSize ->
        defaultSpanSizeValue(position, spanCount, totalSpanSize)
    }
    private val spanSize2: EpoxyModel.SpanSizeOverrideCallback =
        EpoxyModel.SpanSizeOverrideCallback { position: Int, spanCount: Int, totalSpanSize: Int ->
            spanSize2Value(position, spanCount, totalSpanSize)
        }
    private val spanSize3 = EpoxyModel.SpanSizeOverrideCallback { position, spanCount, totalSpanSize ->
        spanSize3Value(
            position,
            spanCount,
            totalSpanSize
        )
    }


    /**
     * Stores the data without requesting a build; a later call such as setBook or showLoading
     * brings it onto the screen.
     */
    fun setTopBooks(bookDetailViewPagerInfo: BookDetailViewPagerInfo) {
        mTopBooksInfo = bookDetailViewPagerInfo
    }

}
