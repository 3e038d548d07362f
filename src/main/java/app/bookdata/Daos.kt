/*
 * Declares the Room data-access contracts for the app's tables and views. Many methods take a user
 * id alongside the row key, so each user's rows stay apart. Reads come either as one-shot lists
 * and nullable rows, or as RxJava Flowables for callers that follow changes. Several contracts are
 * implemented by the DAO classes in this package.
 */
package app.bookdata

import entity.AdConfigEntity
import entity.Book
import entity.BookmarkEntity
import entity.ReadingRecordEntity
import entity.BookShelfBook
import entity.BookShelfItem
import entity.DownloadEntity
import entity.HistoryOp
import entity.PaymentOrder
import entity.PopupActEntity
import entity.ReadingBook
import entity.ReadingStatistic
import entity.Subscribe
import io.reactivex.Flowable

/** DAOs of AppDatabase; their implementations are the *Impl classes (and BookDao, SubscribeDao) beside them. */

/** `book`: the book metadata cache. */
abstract class BaseBookDao {
    abstract fun setUpdateState(bookId: Int)
    abstract fun findBook(bookId: Int): Book?
    abstract fun getBooksByIds(ids: IntArray): List<Book>
    abstract fun resetUpdateState(bookId: Int)
    abstract fun saveBook(book: Book)
    abstract fun updateChapterInfo(bookId: Int, chapterCount: Int, lastChapterId: Int, lastChapterTitle: String?, bookUpdateTime: Long)

    /** Saves each book; BookDao runs this in one transaction. */
    open fun saveBooks(books: List<Book>, deleteOldList: Boolean) {
        // The default saves the books one by one with no transaction and ignores deleteOldList; an
        // empty list does nothing.
        books.forEach { saveBook(it) }
    }
}

/** `book_shelf`: books (bookId > 0) and folders (bookId <= 0) of each user's shelf. */
interface BookShelfDao {
    fun insertBook(bookOnBookShelf: BookShelfBook)
    fun deleteShelfBook(userId: Int, bookId: Int)
    fun deleteFolder(userId: Int, folderName: String?)
    fun resetUpdateState(bookId: Int, userId: Int)
    fun reassignGuestBooks(userId: Int)
    fun deleteGuestBooks()
    /**
     * order and orderFile are two separate float sort keys; getMaxOrder and getMaxOrderFile give
     * their current highest values.
     */
    fun updateBookPosition(userId: Int, bookId: Int, order: Float, orderFile: Float)
    fun updateOrderFile(orderFile: Float, tId: String?, userId: Int)
    fun updateFolderOrder(order: Float, tId: String?, folderName: String?, userId: Int)
    fun updateBookOrder(order: Float, tId: String?, userId: Int)
    fun updateFolderNameAndOrder(folderName: String, tId: String?, userId: Int, order: Float)
    fun renameFolder(newFolderName: String, oldFolderName: String, userId: Int)
    fun countBooks(userId: Int): Int?
    fun getBook(userId: Int, tId: String?): BookShelfBook?
    fun getFolder(userId: Int, folderName: String?): BookShelfBook?
    fun getBooksByUser(userId: Int): List<BookShelfBook>
    fun selectShelfBookAll(userId: Int): List<BookShelfBook>
    fun getBooksByOrderFile(userId: Int): List<BookShelfBook>
    fun getGuestBooks(): List<BookShelfBook>
    fun getMaxOrderFile(userId: Int): Float
    fun getMaxOrder(userId: Int): Float
    fun getTopFolderName(userId: Int): String?
}

/** The `extend_book_shelf` view: shelf rows with their reading state. */
interface BookShelfDao2 {
    fun getBookShelf(userId: Int): Flowable<List<BookShelfItem>>
    fun getBookShelfByOrder(userId: Int): Flowable<List<BookShelfItem>>
    fun getBookShelfItem(userId: Int, bookId: Int): Flowable<List<BookShelfItem>>
}

/** The `extend_book` view: reading history and favourites. */
interface ExtendBookDao {
    fun list(userId: Int): Flowable<List<ReadingBook>>
    fun getFavoriteBooks(userId: Int): List<ReadingBook>
}

/** `download`: downloaded books. */
interface DownloadDao {
    fun insert(download: DownloadEntity)
    fun delete(bookId: Int, userId: Int)
    fun updateDownloadProgress(bookId: Int, userId: Int, downloadState: Int, downloadedChapterNum: Int, updateTime: Long, downloadingChapterNum: Int)
    fun list(userId: Int): Flowable<List<DownloadEntity>>
    /**
     * find follows one download as a stream, while getDownload reads it once and gives null when
     * it is absent.
     */
    fun find(bookId: Int, userId: Int): Flowable<DownloadEntity>
    fun getDownload(bookId: Int, userId: Int): DownloadEntity?
    fun getDownloads(userId: Int): List<DownloadEntity>
}

/** `subscribe`: bought chapters and whole books. */
interface SearchDao {
    fun saveSubscribes(subscribes: List<Subscribe>)
    fun observe(userId: Int, bookId: Int): Flowable<Boolean>
    fun saveSubscribe(subscribe: Subscribe)
    fun deleteSubscribe(bookId: Int, userId: Int)
    fun observeAll(userId: Int, bookId: Int): Flowable<IntArray>
    fun contains(uid: Int, bookId: Int): Boolean
}

/** `history_op`: reading-history changes waiting to be sent. */
interface HistoryOpDao {
    fun insert(historyOp: HistoryOp)
    fun deleteByUid(uid: Int)
    fun updateUid(uid: Int)
    fun getHistory(uid: Int): List<HistoryOp>
}

/** `payment_order`: purchases not yet confirmed. */
interface PaymentOrderDao {
    fun insert(paymentOrder: PaymentOrder)
    /**
     * Orders are identified by the pair of skuId and channel; findOrderId narrows further by
     * createTime and may give null.
     */
    fun deleteOrder(skuId: String, channel: String)
    fun updateToken(skuId: String, purchaseToken: String, channel: String)
    fun findOrder(skuId: String, channel: String): PaymentOrder?
    fun getAll(): List<PaymentOrder>
    fun findOrderId(skuId: String, channel: String, createTime: Long): String?
}

/** `PopupActEntity`: campaign popups. */
interface PopupActDao {
    fun insertAll(list: List<PopupActEntity>)
    fun deleteAll()
    fun update(popupActEntity: PopupActEntity)
    fun rxPopupActs(popPosition: Int): Flowable<List<PopupActEntity>>
}

/** `reading_statistic`: reading seconds per user and day. */
interface ReadingStatisticDao {
    fun insert(readingStatistic: ReadingStatistic)
    fun update(readingStatistic: ReadingStatistic)
    /**
     * `when` is backquoted because it is a Kotlin keyword.
     */
    fun find(uid: Int, `when`: Int): ReadingStatistic?
    fun resetPendingTime(uid: Int, `when`: Int)
}

/** `bookmark`: marks in chapters, per user. */
interface BookmarkDao {
    /**
     * In BookmarkDaoImpl this overload stores both positions as 0 and an empty title and
     * description.
     */
    fun insert(bookId: Int, chapterId: Int, createTime: Int, userId: Int)
    fun insert(entity: BookmarkEntity)
    fun delete(id: Int)
    fun delete(bookId: Int, chapterId: Int, chapterPosition: Int, userId: Int)
    fun query(bookId: Int, chapterId: Int, userId: Int): List<BookmarkEntity>
    /**
     * Unlike query, this takes no user id; BookmarkDaoImpl returns every user's marks for the
     * chapter.
     */
    fun observe(bookId: Int, chapterId: Int): Flowable<List<BookmarkEntity>>
}

/** `library`: each user's reading place in a book. */
interface ReadingRecordDao {
    /**
     * ReadingRecordDaoImpl returns null when the user has no row for the book.
     */
    fun find(userId: Int, bookId: Int): ReadingRecordEntity?
    fun insert(record: ReadingRecordEntity)
    fun updateTime(userId: Int, bookId: Int, readTime: Long)
    fun updateAutoSubscribe(userId: Int, bookId: Int, autoSubscribe: Boolean)
    fun delete(userId: Int, bookId: Int)
}

/** `ads_config`: each user's ad placements, one per page. */
interface AdConfigDao {
    /**
     * AdConfigDaoImpl reads these by user; getAllFlow emits again on each change to ads_config.
     */
    fun getAll(userId: Int): List<AdConfigEntity>
    fun getAllFlow(userId: Int): Flowable<List<AdConfigEntity>>
    fun insert(entity: AdConfigEntity)
    fun insertAll(list: List<AdConfigEntity>)
    /**
     * Removes every placement row of the user with a single statement.
     */
    fun delete(userId: Int)
    fun recordPage(userId: Int, page: String, time: Long)
}
