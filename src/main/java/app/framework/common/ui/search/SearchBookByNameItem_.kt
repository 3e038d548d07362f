/*
 * Holds a suggestion row's keyword, book and click callback through chained setters, and compares
 * rows by their data.
 */
package app.framework.common.ui.search

import app.model.SearchBook
import com.meetstory.app.R

/** The concrete suggestion row, in the form a model processor would generate. */
class SearchBookByNameItem_ : SearchBookByNameItem() {

    override fun getDefaultLayout(): Int = R.layout.search_book_item

    fun bookName(bookName: String): SearchBookByNameItem_ = apply { this.bookName = bookName }

    fun book(book: SearchBook): SearchBookByNameItem_ = apply { this.book = book }

    fun onBookClick(onBookClick: ((SearchBook) -> Unit)?): SearchBookByNameItem_ = apply { this.onBookClick = onBookClick }

    /**
     * The click lambda is compared only by whether one is set, since a new lambda each build would
     * otherwise make equal rows differ and force rebinds.
     */
    override fun equals(other: Any?): Boolean =
        other is SearchBookByNameItem_ && super.equals(other) && bookName == other.bookName && book == other.book &&
            (onBookClick == null) == (other.onBookClick == null)

    /**
     * The listener is left out of the hash, so the hash stays in line with equals.
     */
    override fun hashCode(): Int = (31 * super.hashCode() + bookName.hashCode()) * 31 + book.hashCode()
}
