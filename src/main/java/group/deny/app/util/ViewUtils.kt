package group.deny.app.util

import android.content.Context

object ViewUtils {
    /** The time of the app's first launch, recorded on the first call. */
    @JvmStatic
    fun getFirstLaunchTime(context: Context): Long {
        val prefs = context.getSharedPreferences("app_launch", Context.MODE_PRIVATE)
        if (!prefs.contains("first_launch_time")) {
            prefs.edit().putLong("first_launch_time", System.currentTimeMillis()).apply()
        }
        return prefs.getLong("first_launch_time", 0L)
    }
}
