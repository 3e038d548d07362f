package app.model

/**
 * Immutable content, image, link and title strings used together to describe one share.
 */
data class ShareInfo(
    val content: String,
    val img: String,
    val link: String,
    val title: String
)
