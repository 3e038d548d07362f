/*
 * Copies a chapter subscription model into ChapterSubscribeInfo field for field, with no
 * conversion of prices, discounts or text.
 */
package com.elritix.data

import app.model.ChapterSubscribeInfo
import com.elritix.data.network.model.ChapterSubscribeInfoModel

internal object SubscriptionInfoMapper : (ChapterSubscribeInfoModel) -> ChapterSubscribeInfo {
    override fun invoke(it: ChapterSubscribeInfoModel): ChapterSubscribeInfo {
        // with(it) makes the model the receiver, so each named argument such as realPrice =
        // realPrice reads the model's own field of that name.
        return with(it) {
            ChapterSubscribeInfo(
                id = id,
                title = title,
                realPrice = realPrice,
                content = content,
                readTips = readTips,
                type = type,
                isNewBook = isNewBook,
                originPrice = originPrice,
                discountPrice = discountPrice,
                dedicatedPremium = dedicatedPremium,
                discount = discount,
                discountText = discountText
            )
        }
    }
}
