package app.framework.common.ui.home

import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.ItemCache
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.model.BookDetailTopBook
import app.model.BookDetailViewPagerInfo
import app.model.RecommendBook2
import group.deny.app.analytics.EventLogger

/**
 * A book click on the home list (type 1, data = book id and its section) caches the section's books
 * under the section position for the detail pager, then opens the book's detail page through the
 * app's navigation link /novel/detail/<id>, as the app's other in-app links do.
 */
class HomeItemClickListener(private val fragment: HomeFragment) : EpoxyOnItemClickListener {
    override fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
        if (type != 1 || data !is Pair<*, *>) return
        val id = data.first as String
        val recommend = data.second
        val position = if (recommend is RecommendBook2) recommend.position.toString() else recommend as String
        val books = (recommend as? RecommendBook2)?.books.orEmpty()
        ItemCache.putItem(
            position,
            BookDetailViewPagerInfo(id, topBooks = books.map { BookDetailTopBook(it.cover?.vert.orEmpty(), it.id) })
        )
        BookDetailActivity.openLink(fragment.requireContext(), id, "home")
        EventLogger.logBookClick(
            sensorData?.indexInGroup ?: 0,
            sensorData?.indexInPage ?: 0,
            sensorData?.recommendId,
            "home",
            id
        )
    }
}
