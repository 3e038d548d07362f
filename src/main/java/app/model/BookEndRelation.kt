/*
 * Pairs a related book's id with a deep link string, compared by value.
 */
package app.model

data class BookEndRelation(
    val relationBookId: String,
    val deepLink: String
)
