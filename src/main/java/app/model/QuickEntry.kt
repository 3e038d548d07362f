/*
 * One entry with title, image, url, type, start and endTime.
 */
package app.model

data class QuickEntry(
    val id: Int,
    val title: String,
    val image: String,
    val url: String,
    val type: Int,
    val start: Long,
    val endTime: Long,
)
