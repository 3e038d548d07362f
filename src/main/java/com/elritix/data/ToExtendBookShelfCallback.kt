package com.elritix.data

import entity.BookShelfItem
import app.mapper.toExtendBookShelf
import app.model.ExtendBookShelf

/**
 * Mapper used by getBookShelf: each shelf item becomes an ExtendBookShelf via toExtendBookShelf,
 * in the same order.
 */
object ToExtendBookShelfCallback : Function1<List<BookShelfItem>, List<ExtendBookShelf>> {
    override fun invoke(it: List<BookShelfItem>) = it.map { item ->
        item.toExtendBookShelf()
    }
}
