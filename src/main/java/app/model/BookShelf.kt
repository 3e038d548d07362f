/*
 * Holds one bookshelf entry: a book's progress and update state, plus per-user folder, badge and
 * ordering fields.
 */
package app.model

/**
 * Every property is a var, so entries can be changed in place, and their equals and hashCode
 * change with them.
 */
data class BookShelf(
    var sectionId: Int,
    var bookStatus: Int,
    var bookUpdate: Long,
    var bookChapters: Int,
    var lastChapterId: Int,
    var lastChapterTitle: String,
    var isGive: Int,
    var cover: Image?,
    var badgeText: String,
    var badgeColor: String,
    var tId: String,
    var bookId: Int,
    var folderName: String,
    var userId: Int,
    var bookName: String,
    var subClassName: String,
    var orderFile: Float,
    var order: Float,
    var top: Int,
    var createTime: Long,
    var bookUpdateState: Boolean,
    val subclassName: String,
)
