/*
 * Counts activity starts and stops so that isForeground can tell whether any activity is visible.
 */
package app.framework.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks whether any of the app's activities is on screen.
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Counts only callbacks received after registration. When one activity opens another, the new
     * one starts before the old one stops, so the count does not drop to zero in between.
     */
    private var started = 0

    val isForeground: Boolean get() = started > 0

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
