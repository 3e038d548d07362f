/*
 * Shelf pull reply holding a list of AudioBookShelfModel entries.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

data class BookShelfPullDataModel(
    val books: List<AudioBookShelfModel> = emptyList(),
)

/**
 * Types follow the declarations, not the names: name, bookName and author are Int, imageUrl is
 * Long, chapterId is Double and totalChapters is a String.
 */
data class AudioBookShelfModel(
    val id: String = "",
    val intId: String = "",
    val list: Int = 0,
    val listImages: ImageModel? = null,
    val name: Int = 0,
    val status: Int = 0,
    val imageUrl: Long = 0L,
    val briefIntro: Int = 0,
    val cate1Id: Int = 0,
    val cate1Name: String = "",
    val totalChapters: String = "",
    val chapterId: Double = 0.0,
    val bookName: Int = 0,
    val author: Int = 0,
    val score: Int = 0,
    val coverAuditStatus: Int = 0,
    val boundBookIds: String = "",
    val notShow: Int = 0,
    val showPlayDialog: Int = 0,
)
