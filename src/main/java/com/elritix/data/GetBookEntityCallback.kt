/*
 * Stateless mapper from a BookEntity to the Book model through toBook.
 */
package com.elritix.data

import app.entity.BookEntity
import app.mapper.toBook
import app.model.Book

object GetBookEntityCallback : Function1<BookEntity, Book> {
    override fun invoke(it: BookEntity): Book = it.toBook()
}
