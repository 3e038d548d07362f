package app.model

/**
 * Banner
 */
data class Banner (
    val bannerId: String,
    val cover: String,
    val type: String,
    val bookId: Int,
    val url: String,
    val desc: String,
    val popPosition: String,
)
