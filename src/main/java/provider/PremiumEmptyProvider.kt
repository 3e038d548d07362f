package provider

import app.model.PremiumDetail
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/** A voucher row without a description (view type 1): what is left of it. */
class PremiumEmptyProvider : BaseItemProvider<PremiumDetail>() {
    override val itemViewType: Int = 1
    override val layoutId: Int = R.layout.item_premium_empty

    override fun convert(helper: BaseViewHolder, item: PremiumDetail) {
        helper.setText(R.id.tv_premium_amount, context.getString(R.string.premium_amount, item.remain, item.coin))
    }
}
