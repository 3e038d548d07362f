/*
 * Binds each ranking tab's title into its row and marks a row selected when its adapter position
 * equals selectedPosition.
 */
package app.framework.common.ui.ranking

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritix.domain.model.RankingTab
import com.meetstory.app.R

/** The ranking tabs; the one at selectedPosition shows as selected. */
class RankingTabAdapter : BaseQuickAdapter<RankingTab, BaseViewHolder>(R.layout.item_ranking_tab) {
    @JvmField
    var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: RankingTab) {
        holder.setText(R.id.ranking_tab_name, item.rankTypeTitle)
        // Selection is by position, not by tab, and is only read at bind time: after
        // selectedPosition changes, rows keep their old look until the adapter rebinds them.
        holder.itemView.isSelected = holder.bindingAdapterPosition == selectedPosition
    }
}
