package com.elritix.data.database

import android.content.Context
import entity.UserToken

/**
 * The one path to the local database: the store holds it as `local`, and callers reach the DAOs
 * through `database`, which is built once, on first use.
 */
class LocalProvider(context: Context) {
    private val appContext = context.applicationContext

    val database: AppDatabase by lazy { AppDatabaseFactory(appContext).database }

    /** Number of books (folders not counted) on the user's shelf. */
    fun countShelfBook(userId: Int): Int = database.bookShelfDao().countBooks(userId) ?: 0

    /** Highest shelf position (`order`) of the user's rows. */
    fun selectReadingProgress(userId: Int): Float = database.bookShelfDao().getMaxOrder(userId)

    /** Highest book position (`orderFile`) of the user's rows. */
    fun selectChapterIndex(userId: Int): Float = database.bookShelfDao().getMaxOrderFile(userId)

    /** Name of the user's pinned folder (top = 2), or "" when there is none. */
    fun defaultFolderName(userId: Int): String = database.bookShelfDao().getTopFolderName(userId) ?: ""

    /** Keeps the signed-in account (the `user` row) that a login returned. */
    fun saveDataSource(token: UserToken) = database.userDao().insert(token)
}
