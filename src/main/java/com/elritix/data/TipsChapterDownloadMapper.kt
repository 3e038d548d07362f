/*
 * Builds a TipsChapterDownload from the model's discount, discountRelief and wholeSubscribe
 * values, copied as they are; no other model field is read.
 */
package com.elritix.data

import app.model.TipsChapterDownload
import com.elritix.data.network.model.TipsChapterDownloadModel

internal object TipsChapterDownloadMapper : (TipsChapterDownloadModel) -> TipsChapterDownload {
    override fun invoke(it: TipsChapterDownloadModel): TipsChapterDownload {
        return TipsChapterDownload(
            discount = it.discount,
            discountRelief = it.discountRelief,
            wholeSubscribe = it.wholeSubscribe
        )
    }
}
