/*
 * Download picker reply: a list of chapter batches plus integer wholeSubscribe, dedicatedPremium
 * and defaultSelected.
 */
package com.elritix.data.network.model

data class ChapterDownloadListModel(
    val data: List<ChapterDownloadItemModel> = emptyList(),
    val wholeSubscribe: Int = 0,
    val dedicatedPremium: Int = 0,
    val defaultSelected: Int = 0,
)

/**
 * Each entry prices a batch: originPrice, realPrice and ifDiscountPrice are Ints, discount is a
 * Float, and discountRelief and discountReliefZH are text.
 */
data class ChapterDownloadItemModel(
    val chapterNum: Int = 0,
    val chapterTitle: String = "",
    val chapterCodeDesc: String = "",
    val count: Int = 0,
    val discount: Float = 0f,
    val discountRelief: String = "",
    val ifDiscountPrice: Int = 0,
    val originPrice: Int = 0,
    val realPrice: Int = 0,
    val discountReliefZH: String = "",
    val chapterId: Int = 0,
)
