/*
 * Unlock quote for one chapter, with prices, a Float discount and its text, read tips and content,
 * all with empty or zero defaults.
 */
package com.elritix.data.network.model

data class ChapterSubscribeInfoModel(
    val id: Int = 0,
    val title: String = "",
    val realPrice: Int = 0,
    val content: String = "",
    val readTips: String = "",
    val type: Int = 0,
    val isNewBook: Boolean = false,
    val originPrice: Int = 0,
    val discountPrice: Int = 0,
    val dedicatedPremium: Int = 0,
    val discount: Float = 0f,
    val discountText: String = "",
)
