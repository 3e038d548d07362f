/*
 * Groups a list of BookList entries with an Int posId; data class equality compares both.
 */
package app.model

data class BookDetailTodayBook(
    val list: List<BookList>,
    val posId: Int
)
