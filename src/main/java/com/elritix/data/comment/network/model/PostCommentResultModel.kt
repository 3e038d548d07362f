package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostCommentResultModel(
    val code: Int = 0,
    val desc: String = "",
    val data: CommentDataModel? = null,
)

/** No caller reads a field of the posted comment's data. */
class CommentDataModel
