/*
 * Holds ten download fields for one user and book; cover is the only nullable field, so readers
 * must handle a missing image.
 */
package app.model

data class Download(
    val userId: Int,
    val bookId: Int,
    val bookName: String,
    val subClassName: String,
    val cover: Image?,
    val downloadState: Int,
    val downloadedChapterNum: Int,
    val chapterId: Int,
    val updateTime: Long,
    val downloadingChapterNum: Int
)
