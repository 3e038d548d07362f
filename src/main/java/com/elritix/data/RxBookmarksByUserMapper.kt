/*
 * Turns each BookmarkEntity in the list into a Bookmark via toHistoryEntity. An empty list maps to
 * an empty list.
 */
package com.elritix.data

import entity.BookmarkEntity
import localmapper.toHistoryEntity
import app.model.Bookmark

internal class RxBookmarksByUserMapper : Function1<List<BookmarkEntity>, List<Bookmark>> {
    override fun invoke(it: List<BookmarkEntity>) = it.map { bookmarkEntity ->
        bookmarkEntity.toHistoryEntity()
    }
}
