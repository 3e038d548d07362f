/*
 * Serves as a lazy initializer. Each invoke inflates the add-a-comment layout without attaching
 * it, adds the result as the item's child, and returns its binding. Calling it twice would add a
 * second copy.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import app.ui.binding.DetailAddACommentBinding
import com.meetstory.app.R

internal class DetailCommentAddItemBinding2(
    private val context: Context,
    private val item: DetailCommentAddItem
) : () -> DetailAddACommentBinding {
    override fun invoke(): DetailAddACommentBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.detail_add_a_comment, item, false)
        item.addView(view)
        return DetailAddACommentBinding.bind(view)
    }
}
