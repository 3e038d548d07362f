package com.elritix.data.database

import android.content.Context
import com.elritix.common.network.ServerClock
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.ChapterDetailModel
import com.tencent.mmkv.MMKV
import entity.Book
import entity.ReadingRecordEntity
import entity.Subscribe
import mapper.toBook
import app.mapper.toProvider
import entity.BookShelfBook
import entity.HistoryOp
import io.reactivex.Single
import entity.UserToken

/**
 * The one path to the local database: the store holds it as `local`, and callers reach the DAOs
 * through `database`, which is built once, on first use.
 */
class LocalProvider(context: Context) {
    private val appContext = context.applicationContext

    val database: AppDatabase by lazy { AppDatabaseFactory(appContext).database }

    /** The gap between the device clock and the server's. */
    val clock = ServerClock

    /** Number of books (folders not counted) on the user's shelf. */
    fun countShelfBook(userId: Int): Int = database.bookShelfDao().countBooks(userId) ?: 0

    /** Highest shelf position (`order`) of the user's rows. */
    fun selectReadingProgress(userId: Int): Float = database.bookShelfDao().getMaxOrder(userId)

    /** Highest book position (`orderFile`) of the user's rows. */
    fun selectChapterIndex(userId: Int): Float = database.bookShelfDao().getMaxOrderFile(userId)

    /** Name of the user's pinned folder (top = 2), or "" when there is none. */
    fun defaultFolderName(userId: Int): String = database.bookShelfDao().getTopFolderName(userId) ?: ""

    // book and shelf

    /** Puts the book's row at the end of the user's shelf, in folderName. */
    fun addBooksToFolder(book: BookShelfBook, userId: Int, folderName: String) {
        database.bookShelfDao().insertBook(
            book.copy(userId = userId, folderName = folderName, order = selectReadingProgress(userId) + 1f)
        )
    }

    /** Keeps a shelf change (op) of the book for the next cloud sync. */
    fun updateBookFolder(userId: Int, bookId: Int, op: Int) {
        database.shelfOpDao().insert(HistoryOp(null, userId, bookId, op, (System.currentTimeMillis() / 1000).toInt()))
    }

    /** Adds the cloud rows that the user's shelf lacks; emits true, as the merged shelf is to be uploaded. */
    fun mergeShelfBooks(books: List<BookShelfBook>, userId: Int): Single<Boolean> = Single.fromCallable {
        database.runInTransaction {
            val local = database.bookShelfDao().getBooksByUser(userId).map { it.tId }.toSet()
            books.filter { it.tId !in local }.forEach { database.bookShelfDao().insertBook(it.copy(userId = userId)) }
        }
        true
    }

    /**
     * Makes the cloud rows the user's shelf. Emits true (needPush) when the cloud shelf was empty while
     * the local one was not, so the local books are to be uploaded instead.
     */
    fun replaceShelfBooks(books: List<BookShelfBook>, userId: Int): Single<Boolean> = Single.fromCallable {
        val dao = database.bookShelfDao()
        val local = dao.getBooksByUser(userId)
        if (books.isEmpty() && local.isNotEmpty()) return@fromCallable true
        database.runInTransaction {
            local.forEach { if (it.bookId > 0) dao.deleteShelfBook(userId, it.bookId) else dao.deleteFolder(userId, it.folderName) }
            books.forEach { dao.insertBook(it.copy(userId = userId)) }
        }
        false
    }

    /** Caches the book and gives it back. */
    fun updateShelfBook(book: Book): Book {
        database.bookDao().saveBook(book)
        return book
    }

    /** State 1 marks the cached book as updated, any other resets the mark. */
    fun setBookState(userId: Int, bookId: Int, state: Int) {
        if (state == 1) database.bookDao().setUpdateState(bookId) else database.bookShelfDao().resetUpdateState(bookId, userId)
    }

    /** Puts the book on the user's shelf after position order. */
    fun addBookToShelf(book: Book, userId: Int, order: Float) {
        database.bookShelfDao().insertBook(book.toBook().toProvider().copy(userId = userId, order = order + 1f))
    }

    /** The user's folder rows. */
    fun getFolders(userId: Int): List<BookShelfBook> = database.bookShelfDao().getBooksByUser(userId).filter { it.bookId <= 0 }
    /** Keeps the signed-in account (the `user` row) that a login returned. */
    fun saveDataSource(token: UserToken) = database.userDao().insert(token)

    /** The chapter store (per-book MMKV) that the cache client reads. */
    private val chapters by lazy { CacheClient(appContext) }

    /** Caches the books of a batch; updateCheck replaces the earlier list. */
    fun saveBookShelf(books: List<Book>, updateCheck: Boolean) = database.bookDao().saveBooks(books, updateCheck)

    fun setWholeBookSubscribed(userId: Int, bookId: Int) =
        database.subscribeDao().saveSubscribe(Subscribe(bookId, 0, true, userId))

    fun saveSubscribedChapters(userId: Int, bookId: Int, chapterIds: IntArray) =
        database.subscribeDao().saveSubscribes(chapterIds.map { Subscribe(bookId, it, false, userId) })

    /** The user's reading place in the book, or null. */
    fun getBookExtension(userId: Int, bookId: Int): ReadingRecordEntity? = database.readingRecordDao().find(userId, bookId)

    /** Puts the cached book on the user's shelf, in the default folder. */
    fun addToShelf(userId: Int, bookId: Int, chapterIndex: Int, position: Int) {
        val book = database.bookDao().findBook(bookId) ?: return
        addBooksToFolder(book.toBook().toProvider(), userId, defaultFolderName(userId))
    }

    /** The chapter and state of the user's download of the book. */
    fun updateState(bookId: Int, userId: Int, chapterId: Int, state: Int, flag: Int) {
        val download = database.downloadDao().getDownload(bookId, userId) ?: return
        database.downloadDao().insert(
            download.copy(chapterId = chapterId, downloadState = state, downloadingChapterNum = flag, updateTime = System.currentTimeMillis() / 1000)
        )
    }

    /** Saves a fetched chapter where the cache client reads it. */
    fun q(bookId: Int, chapter: ChapterDetailModel) = chapters.saveChapterDetail(bookId, chapter)

    /** Saves a chapter's paragraph counts for the user, with the time they were taken. */
    fun r(bookId: Int, chapterId: Int, counts: Map<String, Int>, time: Long, userId: Int) {
        val kv = MMKV.mmkvWithID("paragraph_counts:$userId:$bookId")
        kv.encode("$chapterId", chapters.moshi().adapter(Map::class.java).toJson(counts))
        kv.encode("$chapterId:time", time)
    }

    @Suppress("UNCHECKED_CAST")
    fun paragraphCounts(bookId: Int, chapterId: Int, userId: Int): Map<String, Int> {
        val json = MMKV.mmkvWithID("paragraph_counts:$userId:$bookId").decodeString("$chapterId", null) ?: return emptyMap()
        return (chapters.moshi().adapter(Map::class.java).fromJson(json) as Map<String, Number>).mapValues { it.value.toInt() }
    }

    /** Keeps the read for the next history sync. */
    fun recordReading(userId: Int, bookId: Int, chapterId: Int, time: Int) =
        database.shelfOpDao().insert(HistoryOp(null, userId, bookId, chapterId, time))

    /** The downloaded chapter ids of the user's book, under the key the repository reads. */
    fun saveIds(userId: Int, bookId: Int, ids: IntArray) =
        MMKV.defaultMMKV().encode("download_chapters:${userId}_$bookId", ids.joinToString(",", "[", "]"))

    fun saveLatestBook(userId: Int, bookId: Int) = MMKV.defaultMMKV().encode("latest_book:$userId", bookId)

    // benefits, acts, ads, system, reports and profile

    /** Drops the user's stored ad configs. */
    fun deleteAdConfig(userId: Int) = database.adConfigDao().delete(userId)
}
