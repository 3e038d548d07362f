package app.framework.common.ui.genre.more

import androidx.fragment.app.Fragment

/** The genre "more" page (all tags, filtered through a pop view), which only the merged dispatchers name. */
class GenreMoreFragment : Fragment() {
    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }
}
