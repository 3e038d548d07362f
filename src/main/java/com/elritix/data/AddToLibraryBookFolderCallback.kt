/*
 * For a positive user id, adds the constructor's book id to the remote shelf in the given folder
 * and discards the reply. For any other id it completes at once.
 */
package com.elritix.data

import app.model.Book
import io.reactivex.Completable
import io.reactivex.CompletableSource

class AddToLibraryBookFolderCallback(
    private val repository: BookShelfDataRepository,
    private val bookId: Int,
    private val folderName: String
) : Function1<Book, CompletableSource> {
    override fun invoke(it: Book): CompletableSource =
        with(repository.context) {
            when {
                // Stored progress and chapter index are each sent one higher, e.g. a stored 2 goes
                // out as 3.0.
                userId() > 0 -> remote.addToBookShelf(
                    bookId,
                    0,
                    local.selectReadingProgress(userId()) + 1f,
                    local.selectChapterIndex(userId()) + 1f,
                    folderName
                ).ignoreElement()
                else -> Completable.complete()
            }
        }
}
