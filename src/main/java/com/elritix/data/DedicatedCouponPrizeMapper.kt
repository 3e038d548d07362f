package com.elritix.data

import app.model.VoteResult
import com.elritix.common.network.model.MessageModel

/**
 * Delegates the whole conversion to AppHelpers.toMessage, the same call FreeLimitExchangeMapper uses.
 */
internal object DedicatedCouponPrizeMapper : (MessageModel) -> VoteResult {
    override fun invoke(it: MessageModel): VoteResult {
        return com.bumptech.glide.AppHelpers.toMessage(it)
    }
}
