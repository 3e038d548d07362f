/*
 * Binds one SearchBook into the home book row layout as an Epoxy model, and compares models by
 * their book so that Epoxy rebinds a row whose book has changed.
 */
package app.framework.common.ui.genre.more

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.SearchBook
import com.bumptech.glide.Glide
import com.meetstory.app.R
import databinding.HomeBookRowItemBinding

/** A book row of a genre's list: cover, name and intro; a click hands the book to bookClickListener. */
class BookGenreListItem(val book: SearchBook) : ViewBindingEpoxyModelWithHolder<HomeBookRowItemBinding>() {
    /**
     * Left null until the controller sets it; bind itself never calls it, since the row's click
     * goes through SwitchClickListener.
     */
    @JvmField
    var bookClickListener: ((SearchBook) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.home_book_row_item

    override fun HomeBookRowItemBinding.bind() {
        bookName.text = book.name
        bookIntro.text = book.intro
        // The cover is the book's vertical image, and the placeholder shows while it loads.
        Glide.with(bookCover).load(book.cover?.vert).placeholder(R.drawable.book_cover_placeholder).into(bookCover)
        // bookdetail/SwitchClickListener's kind 4.
        root.setOnClickListener(app.framework.common.ui.bookdetail.SwitchClickListener(this@BookGenreListItem, 4))
    }

    /**
     * Epoxy skips rebinding models that are equal, so the book must be compared too, or a changed
     * name or cover would stay stale.
     */
    override fun equals(other: Any?): Boolean = other is BookGenreListItem && super.equals(other) && book == other.book

    /**
     * Mixes in the book's hash so that equal models, which share a book, also share a hash.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + book.hashCode()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
