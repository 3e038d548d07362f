// Stand-in for the app's analytics service (event tracking sent to outside analytics back ends):
// events are written to the log and go nowhere else.
package group.deny.app.analytics

import android.content.Context
import android.util.Log

object Analytics {
    val mFbLogger = AnalyticsHolder.FbLogger

    fun identify(distinctId: String, context: Context) {
        Log.d("Analytics", "identify $distinctId")
    }

    fun track(event: String, properties: Map<String, String>) {
        Log.d("Analytics", "track $event $properties")
    }
}
