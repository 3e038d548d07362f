/*
 * Maps each item's shelf record to an ExtendBookShelfFolder, copying tid, folderName, folderSort,
 * folderTop and folderTime. The book list always starts empty, whatever the item holds.
 */
package com.elritix.data

import app.entity.BookShelfItem
import app.model.ExtendBookShelfFolder

object GetBookShelfFolderCallback : Function1<List<BookShelfItem>, List<ExtendBookShelfFolder>> {
    override fun invoke(it: List<BookShelfItem>) =
        it.map { item ->
            val shelf = item.shelf
            ExtendBookShelfFolder(
                shelf.tid,
                shelf.folderName,
                shelf.folderSort,
                shelf.folderTop,
                shelf.folderTime,
                emptyList()
            )
        }

}
