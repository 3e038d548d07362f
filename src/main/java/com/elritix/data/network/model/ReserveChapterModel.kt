/*
 * A reserved chapter: record id, book and chapter, title, status, reserve time, book name and an
 * optional cover, all with defaults.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

data class ReserveChapterModel(
    val id: Int = 0,
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val chapterTitle: String = "",
    val status: Int = 0,
    val reserveTime: Long = 0L,
    val bookName: String = "",
    val cover: ImageModel? = null,
)
