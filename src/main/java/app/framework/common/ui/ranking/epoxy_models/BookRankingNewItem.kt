/*
 * An Epoxy model for one ranked book: it fills the row's place, name, author and score. Taps on
 * the whole row go to listener, and taps on the name go to a ClickListenerAdapter built with this
 * model, the name and 2. equals and hashCode add the book and rank to the base model's, so a
 * changed book or rank counts as a different model.
 */
package app.framework.common.ui.ranking.epoxy_models

import app.framework.common.ui.bookdetail.ClickListenerAdapter
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.RankBook
import app.ui.binding.ItemRankingBookBinding
import com.meetstory.app.R

/** One ranked book: its place, name, author and score; a tap opens it, a tap on the name reports the name. */
class BookRankingNewItem(val book: RankBook, val rank: Int) : ViewBindingEpoxyModelWithHolder<ItemRankingBookBinding>() {

    var listener: ((RankBook) -> Unit)? = null
    var sensorData: ItemSensorData? = null
    var clickListener: ((RankBook, ItemSensorData?) -> Unit)? = null
    @JvmField
    var onNameClick: ((String) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.item_ranking_book

    override fun ItemRankingBookBinding.bind() {
        rankingPosition.text = rank.toString()
        rankingBookName.text = book.name
        rankingBookAuthor.text = book.authorName
        // Formats with one decimal in the default locale, so 8.76 shows as 8.8 and the decimal
        // mark follows the locale.
        rankingBookScore.text = String.format("%.1f", book.score)
        // With no listener set, a tap on the row does nothing.
        root.setOnClickListener { listener?.invoke(book) }
        rankingBookName.setOnClickListener(ClickListenerAdapter(this@BookRankingNewItem, book.name, 2))
    }

    override fun equals(other: Any?): Boolean =
        other is BookRankingNewItem && super.equals(other) && book == other.book && rank == other.rank

    override fun hashCode(): Int = (31 * super.hashCode() + book.hashCode()) * 31 + rank

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
