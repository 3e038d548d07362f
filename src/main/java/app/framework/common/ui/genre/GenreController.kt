package app.framework.common.ui.genre

import app.framework.common.ui.genre.epoxy_models.GenreItemModel
import app.framework.common.ui.genre.epoxy_models.GenreTopItem
import app.model.NewGenreGroup
import app.model.NewGenreItem
import app.model.NewGenreList
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/** The genre page: each group's title across the grid (a click hands the group on), then its genres, GRID_COLUMNS to a row. */
class GenreController : EpoxyController() {
    private var genres: NewGenreList? = null
    var onGenreClick: ((NewGenreItem) -> Unit)? = null

    fun setGenres(list: NewGenreList) {
        genres = list
        requestModelBuild()
    }

    override fun buildModels() {
        genres?.list?.forEachIndexed { index, group ->
            (GenreTopItem().setGroup(group).setMarginTop(0).setPosition(index).setBinder { g, position -> onGroupClick?.invoke(g, position) }
                .setIdText("title_$index") as EpoxyModel<*>).spanSizeOverride(::getSpanSize).addTo(this)
            group.item.sortedBy { it.sort }.forEach { genre ->
                (GenreItemModel().setGroup(genre).setMarginTop(0).setListener { onGenreClick?.invoke(it); Unit }
                    .setSpanOverride(::getGridSpanSize).setIdText("genre_${genre.group_id}") as EpoxyModel<*>).addTo(this)
            }
        }
    }

    companion object {
        const val GRID_COLUMNS = 3

        /** A title takes the whole row (androidx/room/b_2's span callback). */
        @JvmStatic
        fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount

        /** A genre takes one column of the grid (androidx/room/d_2's span callback). */
        @JvmStatic
        fun getGridSpanSize(spanCount: Int, position: Int, itemCount: Int): Int = spanCount / GRID_COLUMNS
    }

    var onGroupClick: ((NewGenreGroup, Int) -> Unit)? = null
}
