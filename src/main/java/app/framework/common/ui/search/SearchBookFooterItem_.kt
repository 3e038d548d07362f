package app.framework.common.ui.search

import com.meetstory.app.R

/** The concrete footer row, in the form a model processor would generate. */
class SearchBookFooterItem_ : SearchBookFooterItem() {

    override fun getDefaultLayout(): Int = R.layout.search_book_footer

    fun bookName(bookName: String): SearchBookFooterItem_ = apply { this.bookName = bookName }

    override fun equals(other: Any?): Boolean = other is SearchBookFooterItem_ && super.equals(other) && bookName == other.bookName

    override fun hashCode(): Int = 31 * super.hashCode() + bookName.hashCode()
}
