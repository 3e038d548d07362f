/*
 * Holds eleven read-only values for one read-log entry.
 */
package app.model

/**
 * Only section may be null.
 */
data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: String,
    val section: Int?,
    val bookUpdate: Long,
    val lastChapterCode: Int
)
