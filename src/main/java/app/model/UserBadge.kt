/*
 * Gathers optional badge items for pay, feedback, daily tasks, messages, the event center and the
 * prize center.
 */
package app.model

data class UserBadge(
    val pay: BadgeItem?,
    val feedback: BadgeItem?,
    val taskDaily: BadgeItem?,
    val message: BadgeItem?,
    val eventCenter: BadgeItem?,
    val prizeCenter: BadgeItem?
)
