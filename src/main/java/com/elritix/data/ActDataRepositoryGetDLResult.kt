/*
 * Adapts a MessageModel into a VoteResult by delegating to AppHelpers.toMessage.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel
import app.model.VoteResult

object ActDataRepositoryGetDLResult : (MessageModel) -> VoteResult {
  override fun invoke(message: MessageModel): VoteResult = com.bumptech.glide.AppHelpers.toMessage(message)
}
