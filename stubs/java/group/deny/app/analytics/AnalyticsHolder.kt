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

    /** The Facebook event logger: events go to the log. */
    object FbLogger {
        fun logEvent(name: String, params: Bundle?) = Log.d("FbLogger", "$name $params")
    }

    /** The app's named tracking calls: each goes to the log. */
    object Tracker {
        private fun track(name: String) = Log.d("Analytics", name)
        fun checkProfile() = track("check_profile")
        fun getReward() = track("get_reward")
        fun checkNotice() = track("check_notice")
        fun checkCustomer() = track("check_customer")
        fun checkSetting() = track("check_setting")
        fun score() = track("score")
        fun viewPay(position: String) = track("view_pay $position")
        fun logAddToLibrary() = track("add_to_library")
    }

    val mFbLogger = FbLogger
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
}
