/*
 * Reaches the about page from the Mine tab's settings entry and checks what it shows and starts.
 * The terms and privacy rows must open pages whose url query parameter matches ServiceUrls. The
 * support row both starts a chooser that wraps a mailto intent and copies the address to the
 * clipboard. Back must return to the settings list and drop the about view.
 */
package app.framework.common.ui.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import config.ServiceUrls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The about page, opened from the settings page that Mine's settings entry opens. */
@RunWith(RobolectricTestRunner::class)
class AboutTest : BackendTestBase() {
    private fun openSettings(): FragmentActivity {
        val main = AppScreen.launch()
        main.findViewById<View>(R.id.main_navigation_mine)!!.performClick()
        // The Mine tab builds its content after the tap, so setting is looked up only once it
        // exists.
        AppScreen.waitUntil { main.findViewById<View>(R.id.setting) != null }
        main.findViewById<View>(R.id.setting)!!.performClick()
        // Peeking leaves the intent queued for the nextStartedActivity call below, which takes it
        // off.
        AppScreen.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun showsTheVersionOpensTheTermsAndPrivacyAndOffersTheMailAddress() {
        val activity = openSettings()
        val root = activity.window.decorView
        // The about page opens inside the same window, which is why root is reused to find its
        // views.
        root.findViewById<View>(R.id.settings_about)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Ver 1.2.0 build 6c9f29b1f7") }

        root.findViewById<View>(R.id.tv_agreement)!!.performClick()
        assertEquals(ServiceUrls.SERVICE_TERMS, shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("url"))
        root.findViewById<View>(R.id.bi_about_us)!!.performClick()
        assertEquals(ServiceUrls.PRIVACY_POLICY, shadowOf(activity).nextStartedActivity.data!!.getQueryParameter("url"))

        root.findViewById<View>(R.id.bi_invide_code)!!.performClick()
        // Started intents are taken off the queue in order, so each one is read right after its
        // own tap.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The mail intent travels inside the chooser as its EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:support@bookstore.example", mail.data.toString())
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("support@bookstore.example", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Back returns to the settings page.
        activity.onBackPressed()
        AppScreen.waitUntil { root.findViewById<View>(R.id.settings_about)?.isShown == true }
        // A missing tv_version shows the about view was removed, not just hidden.
        assertTrue(root.findViewById<View>(R.id.tv_version) == null)
    }
}
