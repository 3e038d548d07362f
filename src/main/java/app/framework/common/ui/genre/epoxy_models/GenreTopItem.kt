package app.framework.common.ui.genre.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.NewGenreGroup
import com.meetstory.app.R
import databinding.ItemGenreTitleBinding

/** The top row of a genre group, at selectedIndex among the groups; a click hands both to listener. */
class GenreTopItem(@JvmField val group: NewGenreGroup, @JvmField val selectedIndex: Int) :
    ViewBindingEpoxyModelWithHolder<ItemGenreTitleBinding>() {
    @JvmField
    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    override fun getDefaultLayout(): Int = R.layout.item_genre_title

    override fun ItemGenreTitleBinding.bind() {
        title.text = group.title
        root.setOnClickListener(app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(this@GenreTopItem, 2))
    }
}
