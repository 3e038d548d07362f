/*
 * Robolectric tests for signing in. openLogin calls runIfLoggedIn while signed out, checks that
 * the block does not run and that LoginActivity is started instead, then builds that page from the
 * recorded intent with any extras. The tests cover back from the code page, the e-mail code flow
 * with a bad address and a wrong code, Google and Facebook sign-in once AuthManager holds a token,
 * a fragment keeping its request code across the login result, and an expired sign-in that opens
 * LoginExpiredAlertActivity and then asks for login with request code 100. A store userId of 0 is
 * the signed-out state these tests assert.
 */
package app.framework.common.ui.login

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import io.reactivex.schedulers.Schedulers
import android.view.View
import android.widget.EditText
import app.framework.common.BaseActivity
import app.framework.common.BaseFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import backend.emailCodes
import com.meetstory.app.R
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginTest : BackendTestBase() {
    /** The login page as runIfLoggedIn opens it from the launcher's page, with the extras a link caller adds. */
    private fun openLogin(vararg extras: Pair<String, String>): Activity {
        val main = AppScreen.launch() as BaseActivity
        var ran = false
        // Signed out, so the block is held back and LoginActivity is started instead.
        main.runIfLoggedIn { ran = true }
        assertFalse(ran)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // Extras are put on the intent before building, so the login page has them from its first
        // create.
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun Activity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun theCodePagesBackReturnsToTheAddress() {
        val login = openLogin()
        login.click(R.id.login_email)
        AppScreen.waitUntil { login.findViewById<View>(R.id.login_email_input) != null }
        login.findViewById<EditText>(R.id.login_email_input)!!.setText("back.reader@example.com")
        login.click(R.id.login_email_next)
        AppScreen.waitUntil { login.findViewById<View>(R.id.verify_code_input) != null }
        // the code page's back (ClickDispatcher 12)
        val toolbar = login.findViewById<androidx.appcompat.widget.Toolbar>(R.id.verify_code_toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Back must remove the code field and bring the address field back.
        AppScreen.waitUntil { login.findViewById<View>(R.id.verify_code_input) == null && login.findViewById<View>(R.id.login_email_input) != null }
    }

    @Test
    fun emailCodeSignInEndsSignedInWithResultOk() {
        val login = openLogin()
        login.click(R.id.login_email)
        AppScreen.waitUntil { login.findViewById<View>(R.id.login_email_input) != null }
        login.findViewById<EditText>(R.id.login_email_input)!!.setText("not an address")
        login.click(R.id.login_email_next)
        // The bad address is refused with a toast right away, without reaching the code page.
        assertEquals("Please enter a valid e-mail address", ShadowToast.getTextOfLatestToast())
        login.findViewById<EditText>(R.id.login_email_input)!!.setText("new.reader@example.com")
        login.click(R.id.login_email_next)
        AppScreen.waitUntil { login.findViewById<View>(R.id.verify_code_input) != null }
        // The test backend records the code it sent for each address.
        val code = backend.emailCodes.getValue("new.reader@example.com")

        // A wrong code that differs from the real one: "22222" if the real code is "11111",
        // otherwise "11111".
        login.findViewById<EditText>(R.id.verify_code_input)!!.setText(if (code == "11111") "22222" else "11111")
        login.click(R.id.verify_code_login)
        // The toast text changing from the address error shows the wrong code was answered; the
        // reader must still be signed out on the same page.
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() != "Please enter a valid e-mail address" }
        assertEquals(0, RepositoryProvider.store.userId)
        assertFalse(login.isFinishing)

        login.findViewById<EditText>(R.id.verify_code_input)!!.setText(code)
        login.click(R.id.verify_code_login)
        // The right code must finish the page with a signed-in user.
        AppScreen.waitUntil { login.isFinishing && RepositoryProvider.store.userId != 0 }
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun googleSignInWithTheProvidersTokenOpensTheLoginUri() {
        val login = openLogin("source_page" to "home", "login_uri" to "meetstory://app/novel/detail/1")
        // no provider account: the sign-in fails and nobody is signed in
        login.click(R.id.login_google)
        // Without a provider token the Google tap fails at once with a toast.
        assertEquals("Sign-in failed", ShadowToast.getTextOfLatestToast())
        assertEquals(0, RepositoryProvider.store.userId)

        // Gives AuthManager a Google token, so the next tap signs in.
        AuthManager.handToken(AuthType.AUTH_TYPE_GOOGLE, "google-account-7")
        login.click(R.id.login_google)
        AppScreen.waitUntil { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // After sign-in, the login_uri extra is opened as a navigation intent.
        AppScreen.waitUntil { RepositoryProvider.store.userId != 0 && shadowOf(login).peekNextStartedActivity() != null }
        val next = shadowOf(login).nextStartedActivity
        assertEquals("example.intent.action.NAVIGATION", next.action)
        // The path comes from the link given in login_uri.
        assertEquals("/novel/detail/1", next.data!!.path)
    }

    @Test
    fun facebookSignInWithTheProvidersTokenEndsSignedIn() {
        val login = openLogin()
        AuthManager.handToken(AuthType.AUTH_TYPE_FACEBOOK, "facebook-account-9")
        login.click(R.id.login_facebook)
        AppScreen.waitUntil { login.isFinishing && RepositoryProvider.store.userId != 0 }
        assertEquals("Signed in", ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
    }

    @Test
    fun aPagesSignedOutRunIfLoggedInGetsTheLoginResultUnderItsRequestCode() {
        val main = AppScreen.launch() as BaseActivity
        // The home tab's page is the fragment tagged "tab1".
        val home = main.supportFragmentManager.findFragmentByTag("tab1") as BaseFragment
        var ran = false
        // The request code 7 and the expectedScreen "home", which arrives as the source_page
        // extra.
        home.runIfLoggedIn(requestCode = 7, expectedScreen = "home") { ran = true }
        assertFalse(ran)
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, request.intent.component!!.className)
        assertEquals("home", request.intent.getStringExtra("source_page"))
        // The fragment holds the request code while login is open.
        assertEquals(7, home.requestCode)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        // Feeding back RESULT_OK resets the fragment's request code to -1.
        assertEquals(-1, home.requestCode)
    }

    @Test
    fun anExpiredSignInAsksToSignInAgainForResult100() {
        val main = AppScreen.launch()
        signIn()
        // Clearing the backend's tokens leaves the stored sign-in without a match.
        backend.tokens.clear()
        // The call may fail, so it is wrapped; only what follows from the rejection matters here.
        runCatching { RepositoryProvider.getUserRepository().getUserInfo().subscribeOn(Schedulers.io()).blockingAwait() }
        val app = shadowOf(main.application)
        // The alert is started from the application, so its start is looked for there.
        AppScreen.waitUntil { app.peekNextStartedActivity()?.component?.className == LoginExpiredAlertActivity::class.java.name }
        assertEquals(0, RepositoryProvider.store.userId)
        val alert = Robolectric.buildActivity(LoginExpiredAlertActivity::class.java, app.nextStartedActivity).setup().get()
        // Clears the recorded starts so later checks see only new ones.
        app.clearNextStartedActivities()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppScreen.waitUntil { shadowOf(alert).peekNextStartedActivityForResult() != null }
        val request = shadowOf(alert).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, request.intent.component!!.className)
        assertEquals(100, request.requestCode)
        shadowOf(alert).receiveResult(request.intent, Activity.RESULT_OK, null)
        // Returning RESULT_OK for request 100 must finish the alert page.
        assertTrue(alert.isFinishing)
    }
}
