/*
 * Lists read-log rows and keeps the set of book ids checked in edit mode. The click listener
 * toggles an id and redraws that row, and convert draws the check box from the set.
 */
package app.framework.common.ui.history

import android.widget.CheckBox
import android.widget.ImageView
import app.model.ReadLogItem
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/** The read logs, last read first; in edit mode a tap checks a book for removal. */
class HistoryAdapter : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(R.layout.history_item) {
    var editMode = false
    /**
     * Holds book ids, not positions, so checks stay with their books when rows move.
     */
    val chosen = mutableSetOf<Int>()

    init {
        setOnItemClickListener { _, _, position ->
            if (editMode) {
                val id = data[position].bookId
                // remove returns false when the id was absent, so one tap adds and the next tap
                // removes.
                if (!chosen.remove(id)) chosen.add(id)
                notifyItemChanged(position)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ReadLogItem) {
        holder.setText(R.id.history_item_name, item.bookName)
        holder.setText(R.id.history_item_chapter, item.chapterTitle)
        // The check box is hidden whenever edit mode is off.
        holder.setGone(R.id.history_item_check, !editMode)
        holder.getView<CheckBox>(R.id.history_item_check).isChecked = item.bookId in chosen
        Glide.with(holder.itemView).load(item.bookCover).placeholder(R.drawable.book_cover_placeholder)
            .into(holder.getView<ImageView>(R.id.history_item_cover))
    }
}
