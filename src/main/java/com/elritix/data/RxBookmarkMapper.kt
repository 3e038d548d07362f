/*
 * Converts a single BookmarkEntity into a Bookmark model using toHistoryEntity.
 */
package com.elritix.data

import entity.BookmarkEntity
import localmapper.toHistoryEntity
import app.model.Bookmark

internal class RxBookmarkMapper : Function1<BookmarkEntity, Bookmark> {
    override fun invoke(it: BookmarkEntity) = it.toHistoryEntity()
}
