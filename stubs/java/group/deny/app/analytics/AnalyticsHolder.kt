// Stand-in for the app's analytics service: holds the loggers that MatrixApplication hands it at start.
package group.deny.app.analytics

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.facebook.appevents.AppEventsLogger
import stats.StatsClient

object AnalyticsHolder {
    var appEventsLogger: AppEventsLogger? = null
    var statsClient: StatsClient? = null
    var userActionPrefs: SharedPreferences? = null
    private var currentBookId: String = ""

    /** The analytics platform: its sessions go to the log. */
    @JvmField
    var analytics: group.deny.platform_api.PlatformAnalytics? = group.deny.platform_api.PlatformAnalytics()

    /** A named event of the app's own: goes to the log. */
    fun logEvent(name: String) = Log.d("Analytics", name)

    /** The book a payment starts from. */
    @JvmStatic
    fun recordBookId(id: String) = setBookId(id)

    /** Where a payment was entered from: goes to the log. */
    @JvmStatic
    fun recordPayEntry(entry: String) = Log.d("Analytics", "pay_entry $entry")

    @JvmStatic
    fun setBookId(id: String) {
        currentBookId = id
    }

    private var currentActId: String = ""

    /** The operation (act) that the next [send] reports as clicked. */
    @JvmStatic
    fun setActId(id: String) {
        currentActId = id
    }

    /** Sends the act click set with [setActId]: it goes to the log. */
    @JvmStatic
    fun send() = Log.d("Analytics", "act $currentActId")


    /** The Facebook event logger: events go to the log. */
    object FbLogger {
        fun logEvent(name: String, params: Bundle?) = Log.d("FbLogger", "$name $params")
        fun b(name: String, params: Bundle?) = logEvent(name, params)
        @JvmName("logEventMap")
        fun logEvent(name: String, params: Map<String, String>) = Log.d("FbLogger", "$name $params")
    }

    /** The app's named tracking calls: each goes to the log. */
    object Tracker {
        private fun track(name: String) = Log.d("Analytics", name)
        fun setAutoUnlock(auto: Boolean) = track("auto_unlock $auto")
        fun trackSearchClick() = track("search_click")
        fun checkProfile() = track("check_profile")
        fun getReward() = track("get_reward")
        fun checkNotice() = track("check_notice")
        fun checkCustomer() = track("check_customer")
        fun checkSetting() = track("check_setting")
        fun score() = track("score")
        fun viewPay(position: String) = track("view_pay $position")
        fun unlockBulk(count: Int) = track("unlock_bulk $count")
        fun recommendBookClick() = track("recommend_book_click")
        fun commentLike() = track("comment_like")
        fun detailWriterBookClick() = track("detail_writer_book_click")
        fun detailWriterClick() = track("detail_writer_click")
        fun detailCommentMore() = track("detail_comment_more")
        fun detailReportClick(position: String) = track("detail_report_click $position")
        fun detailTopFansClick() = track("detail_topfans_click")
        fun tagsClick() = track("tags_click")
        fun detailCatalogClick() = track("detail_catalog_click")
        fun detailAuthorClick() = track("detail_author_click")
        fun trackAddToWishlist() = track("add_to_wishlist")
        fun trackRead() = track("detail_read")
        fun trackSendGift(position: String) = track("send_gift $position")
        fun logAddToLibrary() = track("add_to_library")

        // The library's events.
        fun libDeleteBook() = track("lib_delete_book")
        fun logLibraryEditClick() = track("lib_edit_click")
        fun unlockBulkClick() = track("unlock_bulk_click")
        fun libUpdateCollectionName() = track("lib_update_collection_name")
        fun trackCatalogClick() = track("lib_dia_menu_catalog")
        fun trackDeleteClick() = track("lib_dia_menu_delete")
        fun trackDetailClick() = track("lib_dia_menu_detail")
        fun trackMoveOutClick() = track("lib_dia_menu_move_out")
        fun trackReadClick() = track("lib_dia_menu_read")
        fun trackLibraryBookLongClick(inFolder: Boolean) = track("lib_book_long_click $inFolder")
        fun logLibraryDragSort() = track("lib_drag_sort")
        fun libraryHistoryImpression() = track("lib_history_click")

        // The profile's events.
        fun logReadingPrefClick() = track("reading_pref_click")
        fun logUpdateAvatar() = track("profile_update_avatar")
        fun logHomeChannelClick(name: String) = track("home_channel_click $name")
    }

    @JvmField
    val mFbLogger = FbLogger
    @JvmField
    val mAnalytics = Tracker

    fun share(position: String) = Log.d("Analytics", "share $position")

    fun logAddToBookshelf(bookId: String) = Log.d("Analytics", "add_to_bookshelf $bookId")

    fun trackSearch() {
        Log.d("AnalyticsHolder", "search")
    }

    /** A sign-in, reported to the analytics service. */
    fun logVisitor() {
        android.util.Log.d("AnalyticsHolder", "visitor signed in")
    }

    /** The reader's top-up click with its charge value, and the payment page it opens (ViewClickListener 14). */
    fun onChargeClick(value: String) = Log.d("Analytics", "charge_click $value")
    fun onPayPageOpened() = Log.d("Analytics", "pay_page_open")
}
