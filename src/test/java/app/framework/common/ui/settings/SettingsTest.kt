/*
 * Tests the settings page. open() launches the main screen, taps the Mine tab and its settings
 * entry, checks that the started intent names SettingsActivity, and builds the page from it. Each
 * test taps one row and checks its effect: the cache size before and after clearing, the
 * notification, privacy and terms intents, signing out, switching the language on both the app and
 * the backend, the update dialog and its error, and the toolbar's back. open() clears
 * backend.failWith, so a test that needs a failure sets it after opening.
 */
package app.framework.common.ui.settings

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.AppUpdateDialog
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import channel.ChannelInfo
import com.meetstory.app.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The settings page, opened from the Mine tab. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : BackendTestBase() {
    /** Starts the app from its launcher, taps the Mine tab, then its settings entry. */
    private fun open(): FragmentActivity {
        // Cleared first so the main screen and the settings page load against a working backend.
        backend.failWith = null
        val main = AppScreen.launch()
        main.findViewById<View>(R.id.main_navigation_mine)!!.performClick()
        AppScreen.waitUntil { main.findViewById<View>(R.id.setting) != null }
        main.findViewById<View>(R.id.setting)!!.performClick()
        // The settings activity is started only after the tap is handled; peeking waits without
        // taking the intent off the queue.
        AppScreen.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    /**
     * Reads a TextView's text by id; the !! fails the test when the view is missing.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsTheCacheSizeAndClearsIt() {
        // A 3 * 1024 byte file is written under the cache folder before the page opens, so the
        // size computed on load is shown as 3KB.
        File(ChannelInfo.basePath, "hai/cache").apply { mkdirs() }.resolve("page.bin").writeBytes(ByteArray(3 * 1024))
        val root = open().window.decorView
        AppScreen.waitUntil { root.text(R.id.settings_cache_size) == "3KB" }
        root.findViewById<View>(R.id.settings_clear_cache)!!.performClick()
        AppScreen.waitUntil { root.text(R.id.settings_cache_size) == "0KB" }
        // Clearing both resets the shown size to 0KB and toasts.
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun opensTheAppsNotificationSettings() {
        val page = open()
        page.window.decorView.findViewById<View>(R.id.settings_notification)!!.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", intent.action)
        // The package extra tells the system which app's notification settings to open.
        assertEquals(page.packageName, intent.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE))
    }

    @Test
    fun thePrivacyRowOpensThePolicy() {
        val page = open()
        page.window.decorView.findViewById<View>(R.id.settings_privacy)!!.performClick()
        assertEquals(config.ServiceUrls.PRIVACY_POLICY, shadowOf(page).nextStartedActivity.data!!.getQueryParameter("url"))
    }

    @Test
    fun theTermsRowOpensTheTermsPage() {
        val page = open()
        page.window.decorView.findViewById<View>(R.id.settings_terms)!!.performClick()
        val intent = shadowOf(page).nextStartedActivity
        assertEquals("elritix.intent.action.NAVIGATION", intent.action)
        assertEquals(config.ServiceUrls.SERVICE_TERMS, intent.data!!.getQueryParameter("url"))
    }

    @Test
    fun signsOut() {
        signIn()
        val root = open().window.decorView
        val logout = root.findViewById<View>(R.id.settings_logout)!!
        AppScreen.waitUntil { logout.isShown }
        logout.performClick()
        // Signing out must both set the store's userId to 0 and hide the logout row; the two are
        // waited for together.
        AppScreen.waitUntil { RepositoryProvider.store.userId == 0 && !logout.isShown }
    }

    @Test
    fun switchesTheLanguageForTheAppAndTheServer() {
        signIn()
        val root = open().window.decorView
        root.findViewById<RadioButton>(R.id.settings_language_es)!!.performClick()
        // backend.userLangs is keyed by user id; 1 is the user signIn signs in.
        AppScreen.waitUntil { backend.userLangs[1] == "es" }
        assertEquals("es", RepositoryProvider.userLocale.language)
        // The choice must also be kept in the store's storage, not only applied to the locale.
        assertEquals("es", RepositoryProvider.store.storage.d())
        // The locale is set back to US and applied again, so later tests do not start in Spanish.
        RepositoryProvider.userLocale = java.util.Locale.US
        RepositoryProvider.applyDefaultLocale()
    }

    @Test
    fun checksForAnUpdateAndShowsTheServerError() {
        val activity = open()
        val check = activity.window.decorView.findViewById<View>(R.id.settings_check_update)!!
        check.performClick()
        // The dialog is a child of one of the activity's fragments, so every fragment's child
        // manager is searched.
        AppScreen.waitUntil { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.findFragmentByTag("AppUpdateDialog") is AppUpdateDialog } }
        // confirm (ClickDispatcher 1) opens the download link; the stand-in's update is forced, so the dialog stays
        val dialog = activity.supportFragmentManager.fragments.firstNotNullOf { f -> f.childFragmentManager.findFragmentByTag("AppUpdateDialog") as? AppUpdateDialog }
        dialog.requireView().findViewById<View>(R.id.app_update_confirm)!!.performClick()
        assertEquals("https://store.example/app.apk", shadowOf(activity).nextStartedActivity.dataString)
        // Idling the main looper lets any pending dismissal run before isAdded is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(true, dialog.isAdded)
        // With the backend failing, a second check toasts the server error.
        backend.failWith = 500
        check.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "server error" }
    }

    @Test
    fun theToolbarsBackClosesThePage() {
        val page = open()
        val toolbar = page.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertEquals(true, page.isFinishing)
    }
}
