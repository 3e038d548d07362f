/*
 * A favourited book with favTime, update time, last chapter and a nullable cover; bookId here is
 * an Int, unlike in CloudBookShelfModel.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

data class CloudShelfModel(
    val bookId: Int = 0,
    val favTime: Long = 0L,
    val bookName: String = "",
    val bookUpdate: Long = 0L,
    val lastChapterId: Int = 0,
    val lastChapterTitle: String = "",
    val cover: ImageModel? = null,
    val isGive: Int = 0,
    val status: Int = 0,
)
