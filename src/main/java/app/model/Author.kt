/*
 * Author profile whose followed flag is mutable and defaults to true.
 */
package app.model

data class Author(
    val authorAvatar: String,
    val authorName: String,
    val userId: Int,
    val fansNumber: Int,
    val authorHomeLink: String,
    var followed: Boolean = true
)
