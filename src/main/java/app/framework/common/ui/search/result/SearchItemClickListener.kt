/*
 * Opens the book detail screen for a tapped search result. On click it builds a view-pager model
 * from the tapped book's id plus a cover and id pair for every book in the recommend list. It
 * stores that model on the fragment and in ItemCache under the fragment's recommendId, then starts
 * BookDetailActivity with the same id and a "search" source tag.
 */
package app.framework.common.ui.search.result

import android.view.View
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.ItemCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener as OnItemClickListener
import app.model.SearchBook as Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend

class SearchItemClickListener(
    private val fragment: SearchResultFragment,
    private val searchResults: Recommend
) : OnItemClickListener() {
    override fun onSimpleItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        fragment.apply {
            viewPagerInfo = BookDetailViewPagerInfo(
                bookId = (adapter.data[position] as Book).id.toString(),
                topBooks = searchResults.data.map {
                    BookDetailTopBook(
                        it.cover?.vert.orEmpty(),
                        it.id
                    )
                }
            )
            ItemCache.putItem(recommendId, viewPagerInfo)
            BookDetailActivity.start(
                requireContext(),
                (adapter.data[position] as Book).id.toString(),
                "search",
                recommendId.toInt()
            )
        }
    }
}
