package app.framework.common.ui.genre.more

import app.framework.common.BaseFragment

/** The genre "more" page (all tags, filtered through a pop view), which only the merged dispatchers name. */
class GenreMoreFragment : BaseFragment() {
    companion object
}
