package app.framework.common.ui.bookdetail.index

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import app.model.Chapter
import com.meetstory.app.R

/**
 * The rows of the catalog: each chapter's title; a paid chapter (vip) that the reader has not
 * bought (chapterIds) shows its price, unless the reader is a premium member (isVip).
 */
class CatalogAdapter(private val context: Context, val chapters: ArrayList<Chapter>) : BaseAdapter() {

    val chapterIds = HashSet<Int>()
    val cachedIds = HashSet<Int>()
    var isVip = false

    override fun getCount() = chapters.size

    override fun getItem(position: Int) = chapters[position]

    override fun getItemId(position: Int) = chapters[position].id.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView ?: TextView(context).apply { setPadding(32, 28, 32, 28) }
        val chapter = chapters[position]
        val locked = chapter.vip == 1 && chapter.id !in chapterIds && !isVip
        view.text = if (locked) context.getString(R.string.catalog_chapter_locked, chapter.title, chapter.price) else chapter.title
        view.setTextColor(context.getColor(if (locked) R.color.color_666666 else R.color.color_333333))
        return view
    }
}
