/*
 * Reads and writes bookmarks through the local database's bookmark DAO. Writes are stamped with
 * the store's current user id, and one-shot and observed queries map entities to Bookmark models.
 */
package com.elritix.data

import localmapper.toHistoryEntity

class BookmarkDataRepository(val dataSources: AppStore) {

    /**
     * Passes only the book id to the DAO, with no chapter, position or user.
     */
    fun deleteBookmark(bookId: Int) {
        dataSources.local.database.bookmarkDao().delete(bookId)
    }

    fun addBookmark(bookId: Int, chapterId: Int, markTime: Int) {
        dataSources.local.database.bookmarkDao()
            .insert(bookId, chapterId, markTime, dataSources.currentUserId())
    }

    /** Removes the current user's mark at the character position of the chapter. */
    fun removeBookmark(position: Int, chapterId: Int, bookId: Int) {
        dataSources.local.database.bookmarkDao().delete(bookId, chapterId, position, dataSources.currentUserId())
    }

    fun getBookmarks(bookId: Int, chapterId: Int, userId: Int) =
        dataSources.local.database.bookmarkDao().query(bookId, chapterId, userId).map { it.toHistoryEntity() }

    /**
     * Unlike getBookmarks, this query passes no user id, and each emitted entity list is remapped
     * as a whole.
     */
    fun rxBookmarks(bookId: Int, chapterId: Int) =
        dataSources.local.database.bookmarkDao().observe(bookId, chapterId)
            .map { bookmarks -> bookmarks.map { it.toHistoryEntity() } }
}
