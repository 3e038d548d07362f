package app.framework.common.ui.feedback.submit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.meetstory.app.R

/** The feedback type labels; the chosen one is marked. */
class SubmitFeedBackLableAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.feed_back_label_item) {
    private var selected = 0

    override fun setOnItemClickListener(listener: OnItemClickListener?) {
        super.setOnItemClickListener { adapter, view, position ->
            val before = selected
            selected = position
            notifyItemChanged(before)
            notifyItemChanged(position)
            listener?.onItemClick(adapter, view, position)
        }
    }

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.feed_back_label, item)
        helper.getView<android.view.View>(R.id.feed_back_label).isSelected = helper.adapterPosition == selected
    }
}
