// Stand-in for the analytics platform's client: a session start goes to the log.
package group.deny.platform_api

import android.util.Log

class PlatformAnalytics {
    fun startSession() {
        Log.d("PlatformAnalytics", "session started")
    }
}
