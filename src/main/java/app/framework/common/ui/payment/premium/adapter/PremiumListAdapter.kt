/*
 * Chooses a row type for each premium detail and registers the two providers that render them: a
 * non-empty desc gives view type 2, and an empty desc gives 1.
 */
package app.framework.common.ui.payment.premium.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.model.PremiumDetail
import provider.PremiumEmptyProvider
import provider.PremiumTextProvider

class PremiumListAdapter : MultipleItemRvAdapter<PremiumDetail, BaseViewHolder>(emptyList()) {

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PremiumEmptyProvider())
        mProviderDelegate.registerProvider(PremiumTextProvider())
    }

    override fun getViewType(t: PremiumDetail): Int =
        if (t.desc.isNotEmpty()) 2 else 1

    init {
        finishInitialize()
    }
}
