/*
 * A tappable row showing the book's last chapter title. The layout is inflated and added the first
 * time binding is used. bindCatalog needs book to be set first, and it sends taps anywhere on the
 * root to listener.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.model.Book
import app.ui.binding.BookDetailCatalogItemBinding
import com.meetstory.app.R

class DetailCatalogItem(context: Context) : FrameLayout(context, null, DEFAULT_VALUE) {
    lateinit var book: Book

    @JvmField
    var listener: (() -> Unit)? = null

    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_catalog_item, this, false)
        addView(view)
        BookDetailCatalogItemBinding.bind(view)
    }

    fun bindCatalog() {
        binding.catalogTitle.text = book.lastChapterTitle
        // The lambda reads listener at tap time, so a listener assigned after bindCatalog still
        // gets the taps.
        binding.root.setOnClickListener { listener?.invoke() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
