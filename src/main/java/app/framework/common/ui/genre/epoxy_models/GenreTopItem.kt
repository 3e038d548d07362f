/*
 * An Epoxy model for a genre group's title row, which GenreController configures through the
 * chaining setters of GenreTitleBindingBuilder. bind writes the title and top margin and puts a
 * click listener on the root. equals and hashCode add group and selectedIndex to Epoxy's own
 * comparison, so the row is rebound when either changes.
 */
package app.framework.common.ui.genre.epoxy_models

import android.view.ViewGroup
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.NewGenreGroup
import com.meetstory.app.R
import databinding.ItemGenreTitleBinding

/**
 * The top row of a genre group on the genre page, at selectedIndex among the groups, marginTop pixels below the
 * row before it; a click hands both to listener (the builder's binder).
 */
class GenreTopItem : ViewBindingEpoxyModelWithHolder<ItemGenreTitleBinding>(), GenreTitleBindingBuilder {
    /**
     * setGroup must run before bind, since reading an unset lateinit throws.
     */
    lateinit var group: NewGenreGroup

    @JvmField
    var selectedIndex = 0

    @JvmField
    var marginTop = 0

    @JvmField
    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.item_genre_title

    override fun ItemGenreTitleBinding.bind() {
        title.text = group.title
        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = marginTop
        root.setOnClickListener(app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(this@GenreTopItem, 2))
    }

    override fun setBinder(function2: ((NewGenreGroup, Int) -> Unit)?) = apply { listener = function2 }

    override fun setGroup(newGenreGroup: NewGenreGroup) = apply { group = newGenreGroup }

    override fun setIdText(charSequence: CharSequence?) = apply { id(charSequence) }

    override fun setMarginTop(i: Int) = apply { marginTop = i }

    override fun setPosition(i: Int) = apply { selectedIndex = i }

    override fun equals(other: Any?): Boolean = other is GenreTopItem && super.equals(other) && group == other.group &&
        selectedIndex == other.selectedIndex && marginTop == other.marginTop

    /**
     * marginTop is left out of the hash, but models that are equal still hash the same, because
     * equals compares every field used here.
     */
    override fun hashCode(): Int = (31 * super.hashCode() + group.hashCode()) * 31 + selectedIndex
}
