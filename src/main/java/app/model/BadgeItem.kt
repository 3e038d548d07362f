/*
 * Badge state as read-only fields: visibility flag, message text, multiparty flag and unread
 * count.
 */
package app.model

data class BadgeItem(
    val show: Boolean,
    val message: String,
    val multiparty: Boolean,
    val unreadNum: Int
)
