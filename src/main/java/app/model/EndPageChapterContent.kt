/*
 * Holds one chapter's id, title and text, with value-based equality and copy.
 */
package app.model

data class EndPageChapterContent(
    val id: Int,
    val title: String,
    val content: String
)
