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

    val mFbLogger = FbLogger

    fun trackSearch() {
        Log.d("AnalyticsHolder", "search")
    }

    /** A sign-in, reported to the analytics service. */
    fun logVisitor() {
        android.util.Log.d("AnalyticsHolder", "visitor signed in")
    }
}
