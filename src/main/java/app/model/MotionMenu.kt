/*
 * Describes one menu entry: its deep link, icon, title, position and display settings.
 */
package app.model

data class MotionMenu(
    val deepLink: String,
    val icon: String,
    val id: Int,
    val title: String,
    val position: String,
    val showType: Int,
    val showValue: String,
    val showColor: String
)
