/*
 * Loads one book by id as a Single, given a boolean flag.
 */
package repository

import app.model.Book
import io.reactivex.Single

interface BookShelfRepository {
    fun loadBook(bookId: Int, bool: Boolean): Single<Book>
}
