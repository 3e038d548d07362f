package app.framework.common.ui.search.hint

import app.model.SearchBook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R

/** The recommended books of the search page, one name a row. */
class SearchRecommendAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_search_recommend) {
    override fun convert(holder: BaseViewHolder, item: SearchBook) {
        holder.setText(R.id.search_recommend_name, item.name)
    }
}
