package app.mapper

import app.model.Book
import app.model.BookShelf
import app.model.ExtendBookShelf
import app.model.Image
import app.remote.CloudBookShelfBase
import com.elritix.data.network.model.CloudBookShelfFolderModel
import com.elritix.data.network.model.CloudBookShelfModel
import entity.BookShelfBook
import entity.BookShelfItem
import entity.BookVert

/** Shelf rows (database) to the app's shelf items, and books and cloud shelf entries to shelf rows. */

fun BookShelfBook.toBookShelf(): BookShelf = BookShelf(
    sectionId, bookStatus, bookUpdate, bookChapters, lastChapterId, lastChapterTitle, isGive,
    bookVert?.vert?.let { Image(it) }, badgeText, badgeColor, tId, bookId, folderName, userId, bookName,
    subClassName, orderFile, order, top, createTime, bookUpdateState, subClassName
)

fun BookShelfItem.toExtendBookShelf(): ExtendBookShelf = ExtendBookShelf(
    book!!.toBookShelf(), chapterId, chapterPosition, indexPosition, chapterTitle, readTime, favorite,
    autoSubscribe, favTime
)

/** The shelf row of a book; addBooksToFolder gives it its user, folder and place. */
fun Book.toProvider(): BookShelfBook = BookShelfBook(
    0, sectionId, status, updateTime, chapterCount, lastChapterId, lastChapterTitle, 0, id, name,
    subclassName, cover?.let { BookVert(it.vert) }, badgeText, "", id.toString(), "", 0f, 0f, 0,
    System.currentTimeMillis() / 1000, false
)

private fun CloudBookShelfModel.toShelfBook(folderName: String): BookShelfBook = BookShelfBook(
    0, sectionId, bookStatus, 0L, totalChapters, lastChapterId, lastChapterTitle, 0, bookId.toInt(), bookName,
    subclassName, cover?.let { BookVert(it.url) }, badgeText, "", bookId, folderName, sort, sort, isTop, addTime,
    false
)

/** Cloud books become rows; a cloud folder becomes its folder row followed by its books. */
fun List<CloudBookShelfBase>.toShelfBookEntities(): List<BookShelfBook> = flatMap { entry ->
    when (entry) {
        is CloudBookShelfFolderModel -> listOf(
            BookShelfBook(
                0, 0, 0, 0L, 0, 0, "", 0, 0, "", "", null, "", "", entry.folderId, entry.folderId, 0f,
                entry.sort, entry.isTop, 0L, false
            )
        ) + entry.books.map { it.toShelfBook(entry.folderId) }
        is CloudBookShelfModel -> listOf(entry.toShelfBook(""))
        else -> emptyList()
    }
}
