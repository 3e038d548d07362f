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

    /** The app-events logger that MatrixApplication set, as the screens name it. */
    val mFbLogger: AppEventsLogger get() = appEventsLogger!!

    fun trackSearch() {
        Log.d("AnalyticsHolder", "search")
    }

    /** A sign-in, reported to the analytics service. */
    fun logVisitor() {
        android.util.Log.d("AnalyticsHolder", "visitor signed in")
    }
}
