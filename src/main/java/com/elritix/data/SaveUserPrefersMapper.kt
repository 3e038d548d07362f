/*
 * Converts a network MessageModel into the app Message by delegating to AppHelpers.toMessage.
 */
package com.elritix.data

import com.bumptech.glide.AppHelpers
import com.elritix.common.network.model.MessageModel
import app.model.Message

internal object SaveUserPrefersMapper : (MessageModel) -> Message {

    override fun invoke(data: MessageModel): Message = AppHelpers.toMessage(data)
}
