package app.framework.common.ui.genre.epoxy_models

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import app.model.NewGenreItem
import com.meetstory.app.R

/** One genre of a group, built in code (GenreItemModel): its name; a click hands the genre to onGenreClick. */
class GenreItem(context: Context) : AppCompatTextView(context) {
    @JvmField
    var genre: NewGenreItem? = null

    /** The top margin, in pixels, that the model asks for. */
    @JvmField
    var realPos = 0

    var onGenreClick: ((NewGenreItem?) -> Unit)? = null

    fun setListener(listener: ((NewGenreItem?) -> Unit)?) {
        onGenreClick = listener
    }

    fun afterPropsSet() {
        text = genre?.group_name
        gravity = Gravity.CENTER
        minHeight = (40 * resources.displayMetrics.density).toInt()
        setTextColor(context.getColor(R.color.home_book_name))
        setBackgroundResource(R.drawable.bg_discover_tab)
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = realPos
        // The click of activitycenter/DispatchingClickListener's kind 4.
        setOnClickListener(app.framework.common.ui.activitycenter.DispatchingClickListener(this, 4))
    }
}
