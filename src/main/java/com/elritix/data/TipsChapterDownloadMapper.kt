package com.elritix.data

import app.model.ChapterDownloadTips
import com.elritix.data.network.model.TipsChapterDownloadModel

/**
 * Copies just the three tip fields from the model, unchanged.
 */
internal object TipsChapterDownloadMapper : (TipsChapterDownloadModel) -> ChapterDownloadTips {
    override fun invoke(it: TipsChapterDownloadModel): ChapterDownloadTips {
        return ChapterDownloadTips(
            discount = it.discount,
            discountRelief = it.discountRelief,
            wholeSubscribe = it.wholeSubscribe
        )
    }
}
