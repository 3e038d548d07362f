// Stand-in for the app's analytics service: holds the loggers that MatrixApplication hands it at start.
package group.deny.app.analytics

import android.content.SharedPreferences
import com.facebook.appevents.AppEventsLogger
import android.util.Log
import stats.StatsClient

object AnalyticsHolder {
    var appEventsLogger: AppEventsLogger? = null
    var statsClient: StatsClient? = null
    var userActionPrefs: SharedPreferences? = null
    val mFbLogger = FbEventLog
    val mAnalytics = NamedTrackers
    private var currentBookId: String = ""

    fun setBookId(id: String) {
        currentBookId = id
    }


    fun trackSearch() {
        Log.d("AnalyticsHolder", "search")
    }

    /** A sign-in, reported to the analytics service. */
    fun logVisitor() {
        android.util.Log.d("AnalyticsHolder", "visitor signed in")
    }
}
