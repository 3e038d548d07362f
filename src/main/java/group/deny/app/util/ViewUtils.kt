package group.deny.app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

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

    /** Shows (or hides) the soft keyboard for the view. */
    fun showKeyboard(view: android.view.View, show: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
        if (show) manager.showSoftInput(view, 0) else manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens or closes the soft keyboard for [view]. */
    @JvmStatic
    fun setSoftInputVisible(view: View, visible: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) manager.showSoftInput(view, 0) else manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
