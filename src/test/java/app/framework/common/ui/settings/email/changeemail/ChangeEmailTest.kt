/*
 * Tests the change-e-mail page and holds the `next` navigation helper that the other settings and
 * e-mail tests import. `next` waits for a view, taps it, takes the activity that the tap started,
 * checks its class and builds it with that intent, so each test chains one page into the next. The
 * test proves the current address by typing its name part, sends a code to the new address,
 * rejects a wrong code, waits out the resend countdown on the main looper, and confirms the change
 * in the backend's user record. At the end it puts that record's address back.
 */
package app.framework.common.ui.settings.email.changeemail

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.settings.account.AccountSettingActivity
import backend.AccountRoutes
import backend.emailCodes
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Changing the e-mail, opened from the linked accounts' e-mail row (Mine, settings, account). */
@RunWith(RobolectricTestRunner::class)
class ChangeEmailTest : BackendTestBase() {
    /**
     * `next` is shared: the bind and reset-password tests import it from here.
     */
    companion object {
        /** Opens the page that [start]'s tap on [id] starts. */
        fun <T : FragmentActivity> next(from: FragmentActivity, id: Int, page: Class<T>): T {
            // Pages fill in asynchronously, so the target view is awaited until it is both present
            // and shown before the tap.
            AppScreen.waitUntil { from.findViewById<View>(id)?.isShown == true }
            from.findViewById<View>(id)!!.performClick()
            // `peekNextStartedActivity` is checked without taking the intent, and
            // `nextStartedActivity` then takes it off the queue, so each call handles one started
            // page.
            AppScreen.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
            val intent = shadowOf(from).nextStartedActivity
            assertEquals(page.name, intent.component!!.className)
            // Building the activity from the captured intent keeps its extras, and `setup()` runs
            // it through create, start and resume.
            return Robolectric.buildActivity(page, intent).setup().get()
        }
    }

    @Test
    fun changesTheAddressWithTheCodeSentToIt() {
        signIn()
        // The account as the profile page refreshes it: the address came with a code, so it is verified.
        app.framework.common.injection.RepositoryProvider.getUserRepository().getUserInfo().blockingAwait()
        val main = AppScreen.launch() as FragmentActivity
        main.findViewById<View>(R.id.main_navigation_mine)!!.performClick()
        val settings = next(main, R.id.setting, SettingsActivity::class.java)
        val account = next(settings, R.id.settings_account, AccountSettingActivity::class.java)
        AppScreen.waitUntil { account.findViewById<TextView>(R.id.email_text)?.text == "re***r@example.com" }
        val page = next(account, R.id.email_layout, ChangeEmailActivity::class.java)
        val root = page.window.decorView
        // Only the domain is shown, so the user has to type the name part ("reader") to prove the
        // address.
        AppScreen.waitUntil { root.findViewById<TextView>(R.id.masked_email_text)?.text == "@example.com" }

        // A name that is not the current address's is refused.
        root.findViewById<EditText>(R.id.edit_current_email)!!.setText("someone")
        root.findViewById<EditText>(R.id.edit_new_email)!!.setText("new@example.com")
        root.findViewById<View>(R.id.send_code_button)!!.performClick()
        // The name check answers on the tap itself, with no request, so the toast is asserted at
        // once.
        assertEquals("That is not your current e-mail", ShadowToast.getTextOfLatestToast())

        root.findViewById<EditText>(R.id.edit_current_email)!!.setText("reader")
        root.findViewById<View>(R.id.send_code_button)!!.performClick()
        val code = root.findViewById<EditText>(R.id.edit_email_code)!!
        AppScreen.waitUntil { code.isShown }
        // The code goes to the new address, not the current one.
        val sent = backend.emailCodes.getValue("new@example.com")

        // A wrong code is refused and the address stays.
        code.setText(if (sent == "11111") "22222" else "11111")
        root.findViewById<View>(R.id.continue_button)!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "wrong code" }
        // `user` is the backend's live record map, so later reads of it see changes made by
        // requests.
        val user = AccountRoutes.state(backend).users.first { it["id"] == 1.0 }
        assertEquals("reader@example.com", user["email"])

        // Once the countdown ends, resend sends a new code and counts down again.
        val resend = root.findViewById<View>(R.id.resend_code)!!
        // Moving the main looper on 61 seconds runs the resend countdown out, and that enables the
        // button.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue(resend.isEnabled)
        // The old code is removed first, so the wait below only succeeds once a new code has been
        // stored.
        AccountRoutes.state(backend).codes.remove("new@example.com")
        resend.performClick()
        AppScreen.waitUntil { backend.emailCodes["new@example.com"] != null }
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        // One second after resend, the button is disabled again because a new countdown has
        // started.
        assertTrue(!resend.isEnabled)

        code.setText(backend.emailCodes.getValue("new@example.com"))
        root.findViewById<View>(R.id.continue_button)!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "E-mail changed" }
        assertEquals("new@example.com", user["email"])
        assertTrue(page.isFinishing)
        user["email"] = "reader@example.com"
    }
}
