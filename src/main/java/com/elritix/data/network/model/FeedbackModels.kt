/*
 * Feedback thread shapes: a user's post, an admin reply, a list of posts, and a detail view that
 * joins one post with its replies and follow-ups.
 */
package com.elritix.data.network.model

/**
 * feedPubtime is text while feedTime is a Long; feedImages defaults to an empty list.
 */
data class UserFeedModel(
    val id: Int = 0,
    val userId: Int = 0,
    val userNick: String = "",
    val userAvatar: String = "",
    val feedContent: String = "",
    val feedPubtime: String = "",
    val feedTime: Long = 0L,
    val feedType: Int = 0,
    val feedTypeContent: String = "",
    val feedImages: List<String> = emptyList(),
    val feedStatus: Int = 0,
    val isTop: Boolean = false,
)

data class AdminReplyModel(
    val admName: String = "",
    val admContent: String = "",
    val admCtime: String = "",
    val admTime: Long = 0L,
    val replyImages: List<String> = emptyList(),
)

data class FeedListModel(val data: List<UserFeedModel> = emptyList())

data class FeedDetailModel(
    val feed: UserFeedModel = UserFeedModel(),
    val replies: List<AdminReplyModel> = emptyList(),
    val follows: List<UserFeedModel> = emptyList(),
)
