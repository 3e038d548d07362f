/*
 * Shows the book's intro in a folding text view, or a "no intro" string when the intro is empty,
 * and keeps the expand arrow in step with the fold state. The layout is inflated into this view
 * the first time binding is used. bindIntro must run after book is set. It connects the fold
 * listener to the arrow and to the outside listener, then defers the arrow check with post.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.model.Book
import app.ui.binding.BookDetailItemBookIntroBinding
import com.meetstory.app.R

class DetailBookIntroItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var book: Book
    var listener: ((Boolean) -> Unit)? = null
    /**
     * Inflated with attachToRoot false and then added by hand; the lazy delegate makes this happen
     * only once.
     */
    private val binding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_book_intro, this, false)
        addView(view)
        BookDetailItemBookIntroBinding.bind(view)
    }

    // The arrow is only shown when the full intro needs more lines than the folded view shows.
    fun updateDescArrow() {
        binding.bookDetailDescArrow.isVisible = with(binding.bookIntro) {
            buildLayout(fullText).lineCount > foldLine
        }
    }
    fun setArrowSelected(selected: Boolean) {
        binding.bookDetailDescArrow.isSelected = selected
    }

    fun bindIntro() {
        binding.bookIntro.text = book.intro.ifEmpty {
            context.getString(R.string.detail_no_intro)
        }
        // Each fold change sets this view's arrow first, then notifies listener if one is set.
        binding.bookIntro.setFoldListener {
            setArrowSelected(it)
            listener?.invoke(it)
        }
        binding.bookIntro.post { updateDescArrow() }
    }

    companion object {
        /** The intro's fold state, as the merged fold listener (MultiCallbackHandler) reports it. */
        @JvmStatic
        fun onFolderToggle(item: DetailBookIntroItem, selected: Boolean) = item.setArrowSelected(selected)
    }
}
