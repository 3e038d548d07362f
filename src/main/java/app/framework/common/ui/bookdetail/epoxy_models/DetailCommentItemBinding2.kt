/*
 * A lazy initializer for DetailCommentItem. Each invoke inflates the comment layout unattached,
 * adds it to the item, and binds it, so the lazy delegate keeps it to one child.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.ItemBookDetailCommentBinding
import com.meetstory.app.R

internal class DetailCommentItemBinding2(
    private val context: Context,
    private val item: DetailCommentItem
) : () -> ItemBookDetailCommentBinding {
    override fun invoke(): ItemBookDetailCommentBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_book_detail_comment, item, false)
        item.addView(view)
        return ItemBookDetailCommentBinding.bind(view)
    }
}
