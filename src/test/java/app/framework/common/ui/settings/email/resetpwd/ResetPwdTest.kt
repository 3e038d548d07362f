/*
 * Tests setting a new password through a code sent to the bound address. The account page's reset
 * row opens `ChangeEmailActivity` in its reset mode. The test proves the address by typing its
 * name part and gets a code, then waits out a 31-second countdown and resends. After that it
 * enters the newest code, toggles password visibility, has a letters-only password refused, and
 * sets a valid one. At the end it checks the backend record and that the used code is gone, then
 * puts the old password back.
 */
package app.framework.common.ui.settings.email.resetpwd

import android.os.Looper
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailTest.Companion.next
import backend.AccountRoutes
import backend.emailCodes
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** A new password by a code sent to the bound address, opened from the linked accounts page. */
@RunWith(RobolectricTestRunner::class)
class ResetPwdTest : BackendTestBase() {
    @Test
    fun setsANewPasswordWithTheCodeSentToTheBoundAddress() {
        signIn()
        // Loads the user info so the page knows the bound address it masks.
        RepositoryProvider.getUserRepository().getUserInfo().blockingAwait()
        val main = AppScreen.launch() as FragmentActivity
        main.findViewById<View>(R.id.main_navigation_mine)!!.performClick()
        val settings = next(main, R.id.setting, SettingsActivity::class.java)
        val account = next(settings, R.id.settings_account, AccountSettingActivity::class.java)
        // The reset row starts the same `ChangeEmailActivity` class as the e-mail row does.
        val page = next(account, R.id.reset_password, ChangeEmailActivity::class.java)
        val root = page.window.decorView
        AppScreen.waitUntil { root.findViewById<TextView>(R.id.masked_email_text)?.text == "@example.com" }

        // Only the bound address's name sends the code.
        val name = root.findViewById<EditText>(R.id.edit_email)!!
        name.setText("someone")
        root.findViewById<View>(R.id.send_code)!!.performClick()
        // Asserted with no wait: the name check runs on the tap.
        assertEquals("That is not your current e-mail", ShadowToast.getTextOfLatestToast())
        name.setText("reader")
        root.findViewById<View>(R.id.send_code)!!.performClick()
        val code = root.findViewById<EditText>(R.id.edit_email_code)!!
        AppScreen.waitUntil { code.isShown }
        // The step observer (ReaderStateObserver) says where the code went and hides the address step.
        AppScreen.waitUntil { AppScreen.shows(root, "We sent a 5-digit code to re***r@example.com. Enter it below.") && !name.isShown }
        // Once the countdown has run out a new code can be sent, and continue takes taps again when it has gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        root.findViewById<View>(R.id.resend_code)!!.performClick()
        // While a resend is in flight the continue button does not take taps, so the test waits
        // for it to become clickable again.
        AppScreen.waitUntil { root.findViewById<View>(R.id.continue_button)!!.isClickable }
        // The code is read after the resend, so it is the newest one stored for the address.
        code.setText(backend.emailCodes.getValue("reader@example.com"))
        root.findViewById<View>(R.id.continue_button)!!.performClick()
        val password = root.findViewById<EditText>(R.id.edit_pwd)!!
        AppScreen.waitUntil { password.isShown }
        // The eye shows the typed password and hides it again.
        val toggle = root.findViewById<View>(R.id.password_toggle)!!
        toggle.performClick()
        assertTrue(password.transformationMethod is HideReturnsTransformationMethod)
        toggle.performClick()
        assertTrue(password.transformationMethod is PasswordTransformationMethod)

        // A password of letters only is refused before any request.
        password.setText("letters")
        root.findViewById<View>(R.id.complete_button)!!.performClick()
        // "letters" has 7 characters, which is inside the 6–16 range, but it has no digit or
        // symbol, so it is refused on the tap with no request sent.
        assertEquals("Use 6 to 16 characters mixing letters, digits or symbols", ShadowToast.getTextOfLatestToast())
        password.setText("newpass1")
        root.findViewById<View>(R.id.complete_button)!!.performClick()
        AppScreen.waitUntil { page.isFinishing }
        val user = AccountRoutes.state(backend).users.first { it["id"] == 1.0 }
        assertEquals("newpass1", user["password"])
        // A code that has been used is removed from the backend's store.
        assertTrue(backend.emailCodes["reader@example.com"] == null)
        // Puts the record's password back to "secret1".
        user["password"] = "secret1"
    }
}
