// Stand-in for the app's analytics service: the event loggers and named trackers of the book detail page write
// to the log only.
package group.deny.app.analytics

import android.os.Bundle
import android.util.Log

/** The Facebook event logger's calls, as the app makes them. */
object FbEventLog {
    fun logEvent(name: String, params: Bundle?) {
        Log.d("Analytics", "fb $name $params")
    }
}

/** The app's named trackers. */
object NamedTrackers {
    private fun track(name: String, value: String = "") = Log.d("Analytics", "track $name $value")

    fun recommendBookClick() = track("recommend_book_click")
    fun commentLike() = track("comment_like")
    fun detailWriterBookClick() = track("detail_writer_book_click")
    fun detailWriterClick() = track("detail_writer_click")
    fun detailCommentMore() = track("detail_comment_more")
    fun detailReportClick(position: String) = track("detail_report_click", position)
    fun detailTopFansClick() = track("detail_topfans_click")
    fun tagsClick() = track("tags_click")
    fun detailCatalogClick() = track("detail_catalog_click")
    fun detailAuthorClick() = track("detail_author_click")
    fun trackAddToWishlist() = track("add_to_wishlist")
    fun trackRead() = track("detail_read")
    fun trackSendGift(position: String) = track("send_gift", position)
}
