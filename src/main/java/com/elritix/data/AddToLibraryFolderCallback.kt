/*
 * Side-effect step that converts the book with toProvider and files it locally, for the current
 * user, under the given folder.
 */
package com.elritix.data

import app.mapper.toProvider
import app.model.Book

class AddToLibraryFolderCallback(private val repository: BookShelfDataRepository, private val folderName: String) : Function1<Book, Unit> {
    override fun invoke(it: Book) {
        with(repository.context) {
            local.addBooksToFolder(it.toProvider(), userId(), folderName)
        }
    }
}
