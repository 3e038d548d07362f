package model

import com.elritix.common.network.model.ImageModel

/** A reserved chapter of the user. */
data class ReserveChapter(
    val operationId: Int,
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val status: Int,
    val reserveTime: Long,
    val bookName: String,
    val cover: ImageModel?
)
