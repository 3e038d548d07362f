/*
 * Base activity that applies the user's locale and font-scale preference to every screen's
 * context. On resume it warns when the device clock is off by more than five minutes and sets a
 * transparent status bar with light styling.
 */
package app.framework.common

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.framework.common.injection.RepositoryProvider
import com.meetstory.app.R
import prefs.mPreferences
import statusbar.StatusBarUtils
import toast.ToastUtils
import kotlin.math.abs

@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseConfigActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val locale = RepositoryProvider.userLocale
        RepositoryProvider.applyDefaultLocale()

        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)
        // The setting defaults to true, which keeps the system font scale; when it is off, the
        // scale is pinned to 1.0.
        if (!mPreferences.getBoolean("settings_system_font", true)) {
            configuration.fontScale = 1.0f
        }
        newBase.resources.updateConfiguration(configuration, newBase.resources.displayMetrics)
        // The configured context is what the activity is built on, so strings and sizes use the
        // chosen locale.
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onResume() {
        super.onResume()
        val timeGap = RepositoryProvider.store.local.clock.getTimeGap()
        // The gap is compared in absolute seconds, so a device clock 400 s fast or 400 s slow both
        // exceed 300 and show the toast.
        if (abs(timeGap.seconds) > 5 * 60) {
            ToastUtils.showToast(this, getString(R.string.error_wrong_system_time))
        }
        StatusBarUtils.setTransparent(window)
        StatusBarUtils.setLightStatusBar(window, true)
    }
}
