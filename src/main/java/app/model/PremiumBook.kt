/*
 * Holds a book's ID, name, optional cover, premium value and status code.
 */
package app.model

data class PremiumBook(
    val bookCover: BookCover?,
    val bookId: Int,
    val bookName: String,
    val premium: Int,
    val status: Int
)
