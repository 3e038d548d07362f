/*
 * Read-only summary of a book: cover, id, name, subclass name and score.
 */
package app.model

data class DedicatedBook(
    val bookCover: String,
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val bookScore: Float
)
