/*
 * An immutable record tying a chapter of a book to a time value and the chapter's title.
 */
package app.model

data class BatchSubscribeDetail(
    val bookId: Int,
    val chapterId: Int,
    val time: Long,
    val chapterTitle: String
)
