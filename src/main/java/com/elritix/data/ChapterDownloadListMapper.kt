/*
 * Converts a chapter download list response into the app's ChapterDownloadList, copying every
 * entry field for field and passing the three list-level values through unchanged.
 */
package com.elritix.data

import app.model.ChapterDownloadItem
import app.model.ChapterDownloadList
import com.elritix.data.network.model.ChapterDownloadListModel

internal object ChapterDownloadListMapper :
    (ChapterDownloadListModel) -> ChapterDownloadList {
    override fun invoke(it: ChapterDownloadListModel): ChapterDownloadList {
        return with(it) {
            // Items keep the order of the source data, and an empty data list yields an empty item
            // list. No price or discount is recomputed, so each one arrives exactly as the model
            // holds it.
            ChapterDownloadList(
                data = data.map { item ->
                    ChapterDownloadItem(
                        chapterNum = item.chapterNum,
                        chapterTitle = item.chapterTitle,
                        chapterCodeDesc = item.chapterCodeDesc,
                        count = item.count,
                        discount = item.discount,
                        discountRelief = item.discountRelief,
                        ifDiscountPrice = item.ifDiscountPrice,
                        originPrice = item.originPrice,
                        realPrice = item.realPrice,
                        discountReliefZH = item.discountReliefZH,
                        chapterId = item.chapterId,
                    )
                },
                wholeSubscribe = wholeSubscribe,
                dedicatedPremium = dedicatedPremium,
                defaultSelected = defaultSelected,
            )
        }
    }
}
