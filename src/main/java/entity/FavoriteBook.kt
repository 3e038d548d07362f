package entity

/** A favourite book with its reading position, as the catalog mapping reads it. */
data class FavoriteBook(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val autoSubscribe: Boolean,
    val userId: Int,
    val firstChapterId: Int
)
