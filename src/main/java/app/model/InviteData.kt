/*
 * Holds the title, description, image and link of an invite.
 */
package app.model

data class InviteData(
    val title: String,
    val desc: String,
    val image: String,
    val link: String,
)
