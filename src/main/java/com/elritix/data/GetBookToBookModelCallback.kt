package com.elritix.data

import app.entity.BookEntity
import app.mapper.toBook
import app.model.Book

/**
 * Maps a stored book entity to the Book model with toBook.
 */
object GetBookToBookModelCallback : Function1<BookEntity, Book> {
    override fun invoke(it: BookEntity): Book = it.toBook()
}
