/*
 * A recommendation list plus four section title strings; each item carries book data together with
 * event, prize and free-time fields.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel

data class BookRecommendModel(
    val list: List<BookRecommendItemModel> = emptyList(),
    val dedicatedBookTitle: String = "",
    val freelimitBookTitle: String = "",
    val adsFreelimitBookTitle: String = "",
    val ordinaryBookTitle: String = "",
)

/**
 * freeEndTime is a Long while freeTimeLimit is an Int; cover is nullable and score is a Float.
 */
data class BookRecommendItemModel(
    val type: Int = 0,
    val id: Int = 0,
    val eventId: Int = 0,
    val prizeId: Int = 0,
    val prizeValue: Int = 0,
    val freeEndTime: Long = 0L,
    val freeTimeLimit: Int = 0,
    val name: String = "",
    val cover: ImageModel? = null,
    val score: Float = 0f,
    val status: Int = 0,
    val bookStatusName: String = "",
    val className: String = "",
    val receiveMethod: Int = 0,
    val receiveStatus: Int = 0,
)
