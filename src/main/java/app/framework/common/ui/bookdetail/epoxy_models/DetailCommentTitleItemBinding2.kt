/*
 * Each invoke inflates the comment-title layout against the item without attaching it, adds it as
 * the item's child, and returns its binding. Another call would add another copy.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.BookDetailItemCommentTitleBinding
import com.meetstory.app.R

internal class DetailCommentTitleItemBinding2(
    private val context: Context,
    private val item: DetailCommentTitleItem
) : () -> BookDetailItemCommentTitleBinding {
    override fun invoke(): BookDetailItemCommentTitleBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_comment_title, item, false)
        item.addView(view)
        return BookDetailItemCommentTitleBinding.bind(view)
    }
}
