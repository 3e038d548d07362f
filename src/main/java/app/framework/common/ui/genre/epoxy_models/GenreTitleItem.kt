package app.framework.common.ui.genre.epoxy_models

import android.view.ViewGroup
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.model.NewGenreGroup
import databinding.ItemGenreTitleBinding

/** The title row of one genre group, marginTop pixels below the row before it. */
abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<ItemGenreTitleBinding>() {
    @JvmField
    var group: NewGenreGroup? = null

    @JvmField
    var marginTop = 0

    override fun ItemGenreTitleBinding.bind() {
        title.text = group?.title
        (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = marginTop
    }
}
