/*
 * Handles a tap on a recommended book. It builds a pager payload that lists every book in the
 * recommendation, caches it, opens the tapped book's detail screen, then logs the click.
 */
package app.framework.common.ui.library

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.ItemCache
import app.model.Book
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.Recommend
import group.deny.app.analytics.EventLogger

class RecommendBookClickListener(
    private val fragment: LibraryFragment,
    private val index: Int
) : (Book, Recommend) -> Unit {
    override fun invoke(book: Book, recommend: Recommend) {
        // Stored on the fragment and put in ItemCache under the recommendation id, and the same id
        // goes to start below; a missing cover becomes an empty string.
        fragment.shelfSubscriber = BookDetailViewPagerInfo(
            book.id.toString(),
            topBooks = recommend.data.map {
                BookDetailTopBook(
                    vert = it.cover?.vert.orEmpty(),
                    id = it.id,
                )
            }
        )
        ItemCache.putItem(
            recommend.id.toString(),
            fragment.shelfSubscriber
        )
        BookDetailActivity.start(
            fragment.requireContext(),
            book.id.toString(),
            "library",
            recommend.id,
        )
        // The item's position is passed for both index arguments.
        EventLogger.logRecommendClick(index, index, recommend.id.toString(), "library", book.id.toString())
    }
}
