/*
 * Ignores its input. For the current user, it runs the folder update with 1, then deletes the
 * constructor's book from the shelf.
 */
package com.elritix.data

class DeleteSingleBookShelfCallback(
    private val repository: BookShelfDataRepository,
    private val bookId: Int
) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        with(repository.context) {
            val id = userId()
            local.updateBookFolder(id, bookId, 1)
            local.database.bookShelfDao().deleteShelfBook(id, bookId)
        }
    }
}
