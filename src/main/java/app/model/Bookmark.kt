package app.model

/** A mark in a chapter: the paragraph (indexPosition) of a chapter page. */
data class Bookmark(
    val id: Int,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
)
