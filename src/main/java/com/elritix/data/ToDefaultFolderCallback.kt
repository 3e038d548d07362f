package com.elritix.data

import app.entity.BookShelfEntity
import app.mapper.toUserBookShelf
import app.model.BookShelf

/**
 * Converts one BookShelfEntity to a BookShelf model with toUserBookShelf, holding no state.
 */
object ToDefaultFolderCallback : Function1<BookShelfEntity, BookShelf> {
    override fun invoke(it: BookShelfEntity): BookShelf = it.toUserBookShelf()
}
