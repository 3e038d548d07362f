package com.elritix.data

import entity.BookShelfBook as BookShelfEntity
import app.mapper.toBookShelf
import app.model.BookShelf

/**
 * Converts a shelf book entity to the BookShelf model with toBookShelf; no state is kept.
 */
object ToUserBookShelfCallback : Function1<BookShelfEntity, BookShelf> {
    override fun invoke(it: BookShelfEntity): BookShelf = it.toBookShelf()
}
