/*
 * Shows recommended books in the shelf cell layout, with its folder part hidden and only the
 * book's name set.
 */
package app.framework.common.ui.library

import app.model.Book
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/** Recommended books as shelf cells (name only). */
class LibraryRecommendAdapter : BaseQuickAdapter<Book, BaseViewHolder>(R.layout.library_shelf_item) {
    override fun convert(holder: BaseViewHolder, item: Book) {
        holder.setGone(R.id.library_folder_root, true)
        holder.setText(R.id.item_shelf_name, item.name)
    }
}
