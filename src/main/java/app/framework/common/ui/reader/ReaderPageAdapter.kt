/*
 * Feeds the drawer's chapter list: assigning chapters redraws it, and each row is a padded
 * TextView with the chapter's title, a VIP suffix when vip is 1, and bold type when its id equals
 * selectedChapterId.
 */
package app.framework.common.ui.reader

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.model.Chapter

/** The catalog in the reader's drawer: one row a chapter, the current one in bold, paid ones marked. */
class ReaderPageAdapter : BaseAdapter() {
    var chapters: List<Chapter> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Setting this does not redraw anything; the bold row moves only when rows are next drawn,
     * such as after chapters is assigned or the list scrolls.
     */
    var selectedChapterId = 0

    override fun getCount() = chapters.size

    override fun getItem(position: Int) = chapters[position]

    override fun getItemId(position: Int) = chapters[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView ?: TextView(parent.context).apply { setPadding(40, 28, 40, 28) }
        val chapter = chapters[position]
        view.text = if (chapter.vip == 1) "${chapter.title} · VIP" else chapter.title
        view.setTypeface(null, if (chapter.id == selectedChapterId) Typeface.BOLD else Typeface.NORMAL)
        return view
    }
}
