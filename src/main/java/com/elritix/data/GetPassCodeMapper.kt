/*
 * Function object mapping a MessageModel to a Message through AppHelpers.toMessage, with no other
 * logic of its own.
 */
package com.elritix.data

import app.model.Message
import com.bumptech.glide.AppHelpers
import com.elritix.common.network.model.MessageModel

internal object GetPassCodeMapper : (MessageModel) -> Message {
    override fun invoke(model: MessageModel): Message =
        AppHelpers.toMessage(model)
}
