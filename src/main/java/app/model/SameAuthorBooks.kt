/*
 * Pairs an author with a list of books, a total count and a link.
 */
package app.model

data class SameAuthorBooks(
    val author: Author,
    val books: List<Book>,
    val booksTotal: Int,
    val appLink: String,//	跳转链接
)
