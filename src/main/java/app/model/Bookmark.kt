package app.model

/** A mark in a chapter: at a character offset (chapterPosition) of the chapter at indexPosition in the catalog. */
data class Bookmark(
    val id: Int,
    val bookId: Int,
    @JvmField val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
) {
    /** The character offset in the chapter that the mark opens at. */
    @JvmField
    val paragraphIndex = chapterPosition
}
