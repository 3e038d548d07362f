package app.convert

import app.request.RequestBookShelfListModel
import entity.BookShelfBook

/** The number of books on the shelf and the shelf's books as the upload sends them. */
fun List<BookShelfBook>.toSyncPair(): Pair<Int, List<RequestBookShelfListModel>> {
    val books = filter { it.bookId > 0 }
    return books.size to books.map {
        RequestBookShelfListModel(it.bookId.toString(), it.folderName, it.order, it.top, it.createTime)
    }
}
