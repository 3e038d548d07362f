package com.elritix.data

import app.model.VoteResult
import com.elritix.common.network.model.MessageModel

/**
 * Same conversion as DedicatedCouponPrizeMapper: the message model is passed to AppHelpers.toMessage as it is.
 */
internal object FreeLimitExchangeMapper : (MessageModel) -> VoteResult {
    override fun invoke(it: MessageModel): VoteResult {
        return com.bumptech.glide.AppHelpers.toMessage(it)
    }
}
