/*
 * Pairs a tag name with its book count; equality compares both fields.
 */
package app.model

data class TagItem(
    val tagName: String,
    val bookNum: Int
)
