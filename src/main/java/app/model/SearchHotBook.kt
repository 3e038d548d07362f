/*
 * Groups search books under a position id and a title.
 */
package app.model

data class SearchHotBook(
    val posId: Int,
    val title: String,
    val books: List<SearchBook>
)
