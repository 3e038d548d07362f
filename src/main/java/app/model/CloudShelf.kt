/*
 * Holds one shelf entry with book identity, favorite and update times, last chapter, flags and a
 * cover that may be null.
 */
package app.model

data class CloudShelf(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: Image?,
    val isGive: Boolean,
    val status: Int
)
