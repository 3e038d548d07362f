/*
 * Drives the bind-e-mail page end to end under Robolectric, starting from a device account that
 * has no e-mail and walking Mine, settings and account settings through the shared `next` helper.
 * The first test runs the whole flow: a bad address, a code sent to a good one, a wrong code, the
 * right code, then a password, and it checks the backend's user record at the end. The second test
 * repeats the steps up to the password field and checks the show/hide toggle. Both read the sent
 * code from the backend's `emailCodes` map instead of an inbox.
 */
package app.framework.common.ui.settings.email.bindemail

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.settings.account.AccountSettingActivity
import app.framework.common.ui.settings.email.changeemail.ChangeEmailTest.Companion.next
import backend.AccountRoutes
import backend.emailCodes
import com.meetstory.app.R
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Binding an e-mail to a device account, from the linked accounts' e-mail row. */
@RunWith(RobolectricTestRunner::class)
class BindEmailTest : BackendTestBase() {
    /**
     * Reading the user record by `userId` at the end is what shows the address and password went
     * to this account and not to another one.
     */
    @Test
    fun bindsAnAddressWithTheCodeSentToIt() {
        // A device account, as the profile page's sign-out leaves: it has no e-mail.
        RepositoryProvider.getAuthRepository().loginWithUUID(42L, "device-token").subscribeOn(Schedulers.io()).blockingGet()
        // The login's `blockingGet` has returned, but the store's id is still polled rather than
        // read at once, and it must be above 1 before the id is kept for the final lookup.
        AppScreen.waitUntil { RepositoryProvider.store.userId > 1 }
        val userId = RepositoryProvider.store.userId
        val main = AppScreen.launch() as FragmentActivity
        // `main_navigation_mine` opens the Mine tab, and the settings entry point lives on that
        // tab.
        main.findViewById<View>(R.id.main_navigation_mine)!!.performClick()
        val settings = next(main, R.id.setting, SettingsActivity::class.java)
        val account = next(settings, R.id.settings_account, AccountSettingActivity::class.java)
        // The account page only shows "Connect e-mail" once it knows the account has no address,
        // so the test waits for that text before it taps the e-mail row.
        AppScreen.waitUntil { AppScreen.shows(account.window.decorView, "Connect e-mail") }
        val page = next(account, R.id.email_layout, BindEmailOrForgotPwdActivity::class.java)
        val root = page.window.decorView

        val address = root.findViewById<EditText>(R.id.edit_email)!!
        address.setText("not-an-address")
        root.findViewById<View>(R.id.send_code)!!.performClick()
        // The toast is asserted right after the click with no wait, so the address format check
        // runs on the click itself.
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast())
        address.setText("bound@example.com")
        root.findViewById<View>(R.id.send_code)!!.performClick()
        val code = root.findViewById<EditText>(R.id.edit_email_code)!!
        AppScreen.waitUntil { code.isShown }
        // `getValue` throws if no code was stored for this address, so the test also fails if
        // sending silently did nothing.
        val sent = backend.emailCodes.getValue("bound@example.com")

        // A wrong code is refused.
        code.setText(if (sent == "11111") "22222" else "11111")
        root.findViewById<View>(R.id.continue_button)!!.performClick()
        // The refusal comes back after the code check answers, so the toast is awaited rather than
        // asserted at once.
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "wrong code" }

        code.setText(sent)
        root.findViewById<View>(R.id.continue_button)!!.performClick()
        val password = root.findViewById<EditText>(R.id.edit_pwd)!!
        // The password field shows only after the right code is accepted.
        AppScreen.waitUntil { password.isShown }
        password.setText("bindpass1")
        root.findViewById<View>(R.id.complete_button)!!.performClick()
        // The page finishing is the sign that the bind request has completed.
        AppScreen.waitUntil { page.isFinishing }
        // The stored id is compared through `Number.toInt()` because the backend keeps ids as a
        // generic number; the change-e-mail test compares the same kind of field against `1.0`.
        val user = AccountRoutes.state(backend).users.first { (it["id"] as Number).toInt() == userId }
        assertEquals("bound@example.com", user["email"])
        assertEquals("bindpass1", user["password"])
    }

    /**
     * A second device id and token give this test an account of its own, kept apart from the first
     * test's account.
     */
    @Test
    fun passwordToggleShowsThenHidesThePassword() {
        RepositoryProvider.getAuthRepository().loginWithUUID(43L, "device-token-2").subscribeOn(Schedulers.io()).blockingGet()
        AppScreen.waitUntil { RepositoryProvider.store.userId > 1 }
        val main = AppScreen.launch() as FragmentActivity
        main.findViewById<View>(R.id.main_navigation_mine)!!.performClick()
        val settings = next(main, R.id.setting, SettingsActivity::class.java)
        val account = next(settings, R.id.settings_account, AccountSettingActivity::class.java)
        AppScreen.waitUntil { AppScreen.shows(account.window.decorView, "Connect e-mail") }
        val root = next(account, R.id.email_layout, BindEmailOrForgotPwdActivity::class.java).window.decorView
        root.findViewById<EditText>(R.id.edit_email)!!.setText("toggle@example.com")
        root.findViewById<View>(R.id.send_code)!!.performClick()
        val code = root.findViewById<EditText>(R.id.edit_email_code)!!
        AppScreen.waitUntil { code.isShown }
        code.setText(backend.emailCodes.getValue("toggle@example.com"))
        root.findViewById<View>(R.id.continue_button)!!.performClick()
        val password = root.findViewById<EditText>(R.id.edit_pwd)!!
        AppScreen.waitUntil { password.isShown }
        password.setText("secret12")
        val toggle = root.findViewById<ImageView>(R.id.password_toggle)!!

        toggle.performClick()
        // One tap switches the field to `HideReturnsTransformationMethod`, which shows the typed
        // characters.
        assertEquals(HideReturnsTransformationMethod.getInstance(), password.transformationMethod)
        // A selection end of 8 is the length of "secret12", so the cursor is put back at the end
        // after the switch.
        assertEquals(8, password.selectionEnd)
        // `createdFromResId` tells which drawable resource the toggle's image was loaded from.
        assertEquals(R.drawable.ic_email_input_show_pwd, shadowOf(toggle.drawable).createdFromResId)
        // A second tap restores password masking and the closed-eye icon.
        toggle.performClick()
        assertEquals(PasswordTransformationMethod.getInstance(), password.transformationMethod)
        assertEquals(R.drawable.ic_email_input_hide_pwd, shadowOf(toggle.drawable).createdFromResId)
    }
}
