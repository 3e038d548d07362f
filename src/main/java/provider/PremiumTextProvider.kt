/*
 * Binds a voucher row of view type 2. The amount text is built from the item's remain and coin
 * values, and the row also shows its desc.
 */
package provider

import app.model.PremiumDetail
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/** A voucher row with its description (view type 2). */
class PremiumTextProvider : BaseItemProvider<PremiumDetail>() {
    /**
     * Type 2 keeps these rows apart from PremiumEmptyProvider's type 1, so each gets its own
     * layout.
     */
    override val itemViewType: Int = 2
    override val layoutId: Int = R.layout.item_premium_text

    override fun convert(helper: BaseViewHolder, item: PremiumDetail) {
        helper.setText(R.id.tv_premium_amount, context.getString(R.string.premium_amount, item.remain, item.coin))
        // Setting the description is the only step PremiumEmptyProvider's binding lacks.
        helper.setText(R.id.tv_premium_desc, item.desc)
    }
}
