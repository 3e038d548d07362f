/*
 * One user's reward on a book as read-only fields, with cost time, ranking and VIP level.
 */
package app.model

data class BookReward(
    val userId: Int,
    val num: Int,
    val costTime: Long,
    val avatarUrl: String,
    val prizeDesc: String,
    val name: String,
    val ranking: Int,
    val userVipLevel: Int,
    val userVipType: Int,

    )
