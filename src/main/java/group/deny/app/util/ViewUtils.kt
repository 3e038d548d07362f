package group.deny.app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ViewUtils {
    /** Opens the app's page in the store app, or on the store's web site when that app is missing. */
    @JvmStatic
    fun openInStore(context: Context, packageName: String, storePackage: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")).setPackage(storePackage))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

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

    /** Hides the status and navigation bars of the view's window; a swipe shows them for a while. */
    @JvmStatic
    fun hideSystemUi(view: View) {
        ViewCompat.getWindowInsetsController(view)?.hide(WindowInsetsCompat.Type.systemBars())
    }

    /** Opens or closes the soft keyboard for [view]. */
    @JvmStatic
    fun setSoftInputVisible(view: View, visible: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) manager.showSoftInput(view, 0) else manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftInput(view: View) = setSoftInputVisible(view, false)
}
