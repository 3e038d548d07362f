package app.framework.common.ui.feedback.submit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/** The feedback type labels, one tile each. */
class SubmitFeedBackLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.feed_back_label_item) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.feed_back_label, item)
    }
}
