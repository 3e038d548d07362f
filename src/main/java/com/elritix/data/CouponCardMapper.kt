/*
 * Turns a network MessageModel into the app Message by delegating to AppHelpers.toMessage. The
 * repository's welfare and action calls use it.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object CouponCardMapper : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message = model.let { me ->
        com.bumptech.glide.AppHelpers.toMessage(me)
    }
}
