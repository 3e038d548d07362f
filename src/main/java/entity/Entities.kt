package entity

/** Rows of the local database (AppDatabase), in the column order of their insert adapters. */

/** Cover url of a book, stored in the `vert` column. */
data class BookVert(@JvmField var vert: String?)

/** A row of `book`: cached book metadata. */
data class Book(
    @JvmField var bookId: Int,
    @JvmField var name: String?,
    @JvmField var chapterCount: Int,
    @JvmField var authorName: String?,
    @JvmField var authorId: Int,
    @JvmField var vert: BookVert?,
    @JvmField var caption: String?,
    @JvmField var shortCaption: String?,
    @JvmField var category: String?,
    @JvmField var subcategory: String?,
    @JvmField var lastChapterId: Int,
    @JvmField var lastChapterTitle: String?,
    @JvmField var chapterUpdateTime: Long,
    @JvmField var voteNumber: Int,
    @JvmField var readNumber: Int,
    @JvmField var status: Int,
    @JvmField var label: String?,
    @JvmField var tags: String?,
    @JvmField var wordCount: Int,
    @JvmField var sectionId: Int,
    @JvmField var entireSubscribe: Boolean,
    @JvmField var bookUpdateTime: Long,
    @JvmField var chapterLatestUpdate: Long,
    @JvmField var evaluation: String?,
    @JvmField var bookUpdateState: Boolean,
    @JvmField var score: Float,
    @JvmField var bookTag: String,
    @JvmField var createTime: Long,
    @JvmField var copyright: String,
    @JvmField var isOriginal: Int,
    @JvmField var ageClass: String,
    @JvmField var authorHomeLink: String,
    @JvmField var totalPv: String,
    @JvmField var vipBookLabel: Int,
    @JvmField var bookVip: Int,
    @JvmField var isVipPreempt: Int
)

/** A row of the `extend_book` view: the reading state in `library` with its book. */
data class ReadingBook(
    @JvmField var book: Book?,
    @JvmField var bookId: Int,
    @JvmField var chapterId: Int,
    @JvmField var chapterPosition: Int,
    @JvmField var indexPosition: Int,
    @JvmField var chapterTitle: String,
    @JvmField var readTime: Long,
    @JvmField var favorite: Boolean,
    @JvmField var autoSubscribe: Boolean,
    @JvmField var favTime: Long,
    @JvmField var isGive: Int,
    @JvmField var uid: Int,
    @JvmField var badgeText: String,
    @JvmField var badgeColor: String,
    @JvmField var firstChapterId: Int
)

/** A row of `book_shelf`: a book (bookId > 0) or a folder (bookId <= 0) on a user's shelf. */
data class BookShelfBook(
    @JvmField var userId: Int,
    @JvmField var sectionId: Int,
    @JvmField var bookStatus: Int,
    @JvmField var bookUpdate: Long,
    @JvmField var bookChapters: Int,
    @JvmField var lastChapterId: Int,
    @JvmField var lastChapterTitle: String,
    @JvmField var isGive: Int,
    @JvmField var bookId: Int,
    @JvmField var bookName: String,
    @JvmField var subClassName: String,
    @JvmField var bookVert: BookVert?,
    @JvmField var badgeText: String,
    @JvmField var badgeColor: String,
    @JvmField var tId: String,
    @JvmField var folderName: String,
    @JvmField var orderFile: Float,
    @JvmField var order: Float,
    @JvmField var top: Int,
    @JvmField var createTime: Long,
    @JvmField var bookUpdateState: Boolean
)

/** A row of the `extend_book_shelf` view; the reading columns are null without a `library` row. */
data class BookShelfItem(
    @JvmField var book: BookShelfBook?,
    @JvmField var chapterId: Int,
    @JvmField var chapterPosition: Int,
    @JvmField var indexPosition: Int,
    @JvmField var chapterTitle: String?,
    @JvmField var readTime: Long,
    @JvmField var favorite: Boolean,
    @JvmField var autoSubscribe: Boolean,
    @JvmField var favTime: Long
)

/** A row of `download`: one downloaded book of one user. */
data class DownloadEntity(
    @JvmField var userId: Int,
    @JvmField var bookId: Int,
    @JvmField var bookName: String,
    @JvmField var subClassName: String,
    @JvmField var vert: BookVert?,
    @JvmField var downloadState: Int,
    @JvmField var downloadedChapterNum: Int,
    @JvmField var chapterId: Int,
    @JvmField var updateTime: Long,
    @JvmField var downloadingChapterNum: Int
)

/** A row of `history_op`: a reading-history change waiting to be sent. */
data class HistoryOp(
    @JvmField var id: Long?,
    @JvmField var uid: Int,
    @JvmField var bookId: Int,
    @JvmField var chapterId: Int,
    @JvmField var readTime: Int
)

/** A row of `payment_order`: a purchase kept until the server confirms it. */
data class PaymentOrder(
    @JvmField var skuId: String,
    @JvmField var id: String,
    @JvmField var coin: Int,
    @JvmField var premium: Int,
    @JvmField var price: Double,
    @JvmField var createTime: Long,
    @JvmField var status: Int,
    @JvmField var statusDesc: String,
    @JvmField var expiryTime: Long,
    @JvmField var channel: String,
    @JvmField var orderType: Int,
    @JvmField var purchaseToken: String
)

/** A row of `PopupActEntity`: a campaign popup. */
data class PopupActEntity(
    @JvmField var id: Long,
    @JvmField var popPosition: Int,
    @JvmField var title: String,
    @JvmField var desc: String,
    @JvmField var image: String,
    @JvmField var url: String,
    @JvmField var startTime: Long,
    @JvmField var endTime: Long,
    @JvmField var icon: String,
    @JvmField var cancelRectF: String,
    @JvmField var confirmRectF: String,
    @JvmField var displayTime: Long
)

/** A row of `reading_statistic`: one user's reading seconds of one day, and those not yet reported. */
data class ReadingStatistic(
    @JvmField var date: Int,
    @JvmField var userId: Int,
    @JvmField var totalTimeSeconds: Int,
    @JvmField var pendingTimeSeconds: Int
)

/** A row of `subscribe`: a bought chapter, or the whole book when entire is set. */
data class Subscribe(
    @JvmField var bookId: Int,
    @JvmField var chapterId: Int,
    @JvmField var entire: Boolean,
    @JvmField var userId: Int
)

/** A row of `bookmark`: a mark in a chapter. */
data class BookmarkEntity(
    @JvmField var id: Int,
    @JvmField var bookId: Int,
    @JvmField var chapterId: Int,
    @JvmField var chapterPosition: Int,
    @JvmField var indexPosition: Int,
    @JvmField var chapterTitle: String,
    @JvmField var markDesc: String,
    @JvmField var createTime: Long,
    @JvmField var userId: Int
) {
    /** A new mark; SQLite gives it its id. */
    constructor(bookId: Int, chapterId: Int, chapterPosition: Int, indexPosition: Int, chapterTitle: String, markDesc: String, createTime: Long, userId: Int) :
        this(0, bookId, chapterId, chapterPosition, indexPosition, chapterTitle, markDesc, createTime, userId)
}

/** A row of `library`: where a user is in a book. */
data class ReadingRecordEntity(
    @JvmField var bookId: Int,
    @JvmField var chapterId: Int,
    @JvmField var chapterPosition: Int,
    @JvmField var indexPosition: Int,
    @JvmField var chapterTitle: String,
    @JvmField var readTime: Long,
    @JvmField var favorite: Boolean,
    @JvmField var autoSubscribe: Boolean,
    @JvmField var favTime: Long,
    @JvmField var isGive: Int,
    @JvmField var uid: Int,
    @JvmField var badgeText: String,
    @JvmField var badgeColor: String,
    @JvmField var firstChapterId: Int
)

/** A reading place pulled from the cloud history. */
data class ReadLogEntity(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val position: Int,
    val readTime: Long,
    val updateTime: Long,
    val cover: BookVert?,
    val status: Int
)

/** A book of the cloud shelf: its reading place (library row) and its latest chapter (book row). */
data class CloudShelfItem(
    @JvmField val bookId: Int,
    @JvmField val name: String?,
    @JvmField val cover: BookVert?,
    @JvmField val status: Int,
    @JvmField val chapterId: Int,
    @JvmField val chapterTitle: String,
    @JvmField val chapterPosition: Int,
    @JvmField val sortOrder: Long,
    @JvmField val updateTime: Long,
    @JvmField val lastChapterId: Int,
    @JvmField val lastChapterTitle: String?
)

/** A row of `ads_config`: one user's ad placement of one page. */
data class AdConfigEntity(
    @JvmField var id: String,
    @JvmField var userId: Int,
    @JvmField var platform: String,
    @JvmField var page: String,
    @JvmField var pageTitle: String,
    @JvmField var desc: String,
    @JvmField var reward: Int,
    @JvmField var showNum: Int,
    @JvmField var interval: Int,
    @JvmField var lastShowTime: Long,
    @JvmField var totalNum: Int,
    @JvmField var versionId: Int,
    @JvmField var pageId: Int,
    @JvmField var advertisType: Int,
    @JvmField var nextAdIntervalTime: Int,
    @JvmField var loopUnit: String,
    @JvmField var loopNum: Int
) {
    /** Not a column of `ads_config`: rows read back carry 0. */
    @JvmField var keepTime: Long = 0
}
