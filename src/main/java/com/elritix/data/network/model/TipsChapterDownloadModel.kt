/*
 * A float discount, its relief text and a whole-subscribe integer.
 */
package com.elritix.data.network.model

data class TipsChapterDownloadModel(
    val discount: Float = 0f,
    val discountRelief: String = "",
    val wholeSubscribe: Int = 0,
)
