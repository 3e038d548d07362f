/*
 * One cloud shelf book entry, the kind of CloudBookShelfBase found beside folders.
 */
package com.elritix.data.network.model

import app.remote.CloudBookShelfBase
import com.elritix.common.network.model.ImageModel

/**
 * bookId is a String here while the chapter ids are Ints; sort and readProgress are Floats and
 * isTop is an Int.
 */
data class CloudBookShelfModel(
    val bookId: String = "",
    val bookName: String = "",
    val cover: ImageModel? = null,
    val lastChapterId: Int = 0,
    val readChapterId: Int = 0,
    val addTime: Long = 0L,
    val bookStatus: Int = 0,
    val sectionId: Int = 0,
    val lastChapterTitle: String = "",
    val totalChapters: Int = 0,
    val badgeText: String = "",
    val subclassName: String = "",
    val readProgress: Float = 0f,
    val sort: Float = 0f,
    val isTop: Int = 0,
) : CloudBookShelfBase
