/*
 * Converts a network BookModel to a book entity, stores it through local.updateShelfBook, and
 * returns whatever that call returns.
 */
package com.elritix.data

import entity.Book as BookEntity
import mapper.toBookEntity
import com.elritix.data.network.model.BookModel

class GetBookBookModelCallback(private val repository: BookShelfDataRepository) :
    Function1<BookModel, BookEntity> {
    override fun invoke(it: BookModel): BookEntity =
        repository.context.local.updateShelfBook(it.toBookEntity())
}
