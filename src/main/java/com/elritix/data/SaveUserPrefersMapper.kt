package com.elritix.data

import com.bumptech.glide.e_2
import com.elritix.common.network.model.MessageModel
import app.model.Message

/**
 * Function form of the same message conversion the repositories apply inline.
 */
internal object SaveUserPrefersMapper : (MessageModel) -> Message {

    override fun invoke(data: MessageModel): Message = e_2.n(data)
}
