/*
 * A comment in the form the server sends it; every field has a default value.
 */
package com.elritix.data.comment.network.model

data class CommentModel(
    val commentId: Int = 0,
    val userId: Int = 0,
    val nickName: String = "",
    val content: String = "",
    val likeCount: Int = 0,
    val likeStatus: Int = 0,
    val createTime: Long = 0,
)
