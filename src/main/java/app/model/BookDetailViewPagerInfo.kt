/*
 * Holds a book ID, rank type and three book lists; each list defaults to an empty ArrayList but
 * may still be null.
 */
package app.model

data class BookDetailViewPagerInfo(
        val bookId: String? = "",
        val rankType: String = "",
        val rankBook: List<RankBook>? = ArrayList(),
        val recommendBook: List<Book>? = ArrayList(),
        val topBooks: List<BookDetailTopBook>? = ArrayList())
