package com.elritix.data

import app.entity.BookShelfEntity
import app.mapper.toUserBookShelf
import app.model.BookShelf

/**
 * Converts a stored shelf entity into BookShelf with toUserBookShelf.
 */
object ToUserBookShelfCallback : Function1<BookShelfEntity, BookShelf> {
    override fun invoke(it: BookShelfEntity): BookShelf = it.toUserBookShelf()
}
