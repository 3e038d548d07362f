/*
 * Fills each bookmark row with the chapter title, the marked text and its creation time. Both
 * texts are dark under a day or custom theme and grey otherwise.
 */
package app.framework.common.ui.reader

import android.text.format.DateFormat
import app.model.Bookmark
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/** The bookmarks of the chapter in the reader's drawer: its title, the text marked and when. */
class BookmarkAdapter : BaseQuickAdapter<Bookmark, BaseViewHolder>(R.layout.reader_bookmark_item) {
    var dayMode = true
    var customTheme = false

    override fun convert(holder: BaseViewHolder, item: Bookmark) {
        // Both flags are read at bind time, so rows only show a theme change once they are
        // rebound.
        val color = if (dayMode || customTheme) 0xFF22162E.toInt() else 0xFF9A9A9A.toInt()
        holder.setText(R.id.bookmark_chapter_title, item.chapterTitle).setTextColor(R.id.bookmark_chapter_title, color)
            .setText(R.id.bookmark_desc, item.markDesc).setTextColor(R.id.bookmark_desc, color)
            .setText(R.id.bookmark_time, DateFormat.format("yyyy-MM-dd HH:mm", item.createTime))
    }
}
