/*
 * Stateless mapper turning a book entity into the Book model with toBook.
 */
package com.elritix.data

import entity.Book as BookEntity
import mapper.toBook
import app.model.Book

object GetBookToBookModelCallback : Function1<BookEntity, Book> {
    override fun invoke(it: BookEntity): Book = it.toBook()
}
