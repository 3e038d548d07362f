/*
 * Function object that turns a network MessageModel into an app Message by delegating entirely to
 * AppHelpers.toMessage.
 */
package com.elritix.data

import app.model.Message
import com.bumptech.glide.AppHelpers
import com.elritix.common.network.model.MessageModel

internal object CheckEmailCodeLoginMapper : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message = AppHelpers.toMessage(model)
}
