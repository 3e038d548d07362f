/*
 * Guards adding a book by the size of the local shelf. The book passes on unchanged while the
 * count is below 100; from 100 up it fails with ResolvedErrorException code -3. For example, 99
 * passes and 100 fails.
 */
package com.elritix.data

import app.model.Book
import com.elritix.common.exception.ResolvedErrorException
import io.reactivex.Single
import io.reactivex.SingleSource

class AddToLibraryCallback(private val context: BookShelfDataRepository) : Function1<Book, SingleSource<out Book>> {
    // The bookshelf holds at most 100 books
    override fun invoke(it: Book): SingleSource<out Book> = with(context.context) {
        when {
            local.countShelfBook(userId()) >= 100 -> Single.error(
                ResolvedErrorException(-3, "ERROR_BOOKSHELF_FULL")
            )
            else -> Single.just(it)
        }
    }
}
