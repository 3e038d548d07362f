/*
 * An Epoxy model for a ranking section's title row. It sets the title text and hands row clicks to
 * a BookDetailClickListener built with this model and 16.
 */
package app.framework.common.ui.ranking.epoxy_models

import app.framework.common.ui.bookdetail.BookDetailClickListener
import android.view.View
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.meetstory.app.R
import databinding.ItemGenreTitleBinding

/** The title row of a ranking section; a click on it goes to onTitleClickListener. */
class BookRankingTitleItem(private val title: String) : ViewBindingEpoxyModelWithHolder<ItemGenreTitleBinding>() {
    var onTitleClickListener: (() -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.item_genre_title

    override fun ItemGenreTitleBinding.bind() {
        // The explicit receivers tell the binding's title view apart from this model's title
        // string.
        this.title.text = this@BookRankingTitleItem.title
        // bookdetail/BookDetailClickListener's kind 16.
        root.setOnClickListener(BookDetailClickListener(this@BookRankingTitleItem, 16))
    }

    companion object {
        @JvmStatic
        fun onTitleClick(item: BookRankingTitleItem, view: View) {
            // Does nothing when no listener is set.
            item.onTitleClickListener?.invoke()
        }
    }
}
