package com.elritix.data.database

import android.content.Context
import com.elritix.common.network.ServerClock
import entity.Book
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

    /** The user's folder rows. */
    fun getFolders(userId: Int): List<BookShelfBook> = database.bookShelfDao().getBooksByUser(userId).filter { it.bookId <= 0 }
    /** Keeps the signed-in account (the `user` row) that a login returned. */
    fun saveDataSource(token: UserToken) = database.userDao().insert(token)
}
