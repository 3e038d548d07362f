/*
 * Binds each loaded batch record to one item_batch_record row, showing only its chapter title. The
 * LoadMoreModule mixin supplies the load-more footer and callbacks that the fragment drives.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.module.LoadMoreModule
import com.meetstory.app.R
import app.model.BatchSubscribeDetail

class BatchSubscribeLogAdapter : BaseQuickAdapter<BatchSubscribeDetail, BaseViewHolder>(
    R.layout.item_batch_record, arrayListOf()
), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BatchSubscribeDetail) {
        helper.setText(R.id.item_batch_record_title, item.chapterTitle)
    }
}
