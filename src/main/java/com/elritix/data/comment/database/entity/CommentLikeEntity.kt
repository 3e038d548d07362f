package com.elritix.data.comment.database.entity

/** A row of `comment_like`: whether the user liked the comment with this id. */
data class CommentLikeEntity(@JvmField var id: Int, @JvmField var like: Boolean)
