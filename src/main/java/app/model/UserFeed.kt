/*
 * One user feed post with author details, content, images, status and top flag; feedPubtime and
 * feedTypeContent are constructor-only, and id defaults to 0.
 */
package app.model

class UserFeed(
    val userId: Int,
    val userNick: String,
    val userAvatar: String,
    val feedContent: String,
    feedPubtime: String,
    val feedTime: Long,
    val feedType: Int,
    feedTypeContent: String,
    val feedImages: List<String>,
    val feedStatus: Int,
    val isTop: Boolean,
    val id: Int = 0
)
