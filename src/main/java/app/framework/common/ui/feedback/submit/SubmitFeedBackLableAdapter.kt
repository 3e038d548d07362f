package app.framework.common.ui.feedback.submit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/** The feedback type labels, one tile each; the chosen one shows selected. */
class SubmitFeedBackLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.feed_back_label_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.feed_back_label, item)
        holder.getView<android.view.View>(R.id.feed_back_label).isSelected = holder.bindingAdapterPosition == selectedPosition
    }

    /** The label tapped last, as the merged label handler (CommentCallbackHandler) sets it. */
    @JvmField
    var selectedPosition = 0
}
