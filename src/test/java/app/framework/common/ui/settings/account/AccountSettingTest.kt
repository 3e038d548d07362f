/*
 * Tests the linked accounts page, which is built straight from an explicit intent. Before that,
 * open() writes user 1's sns map into the backend state and signs in. confirmUnbindOfGoogle waits
 * for the linked Google name, taps its row and confirms the unbind dialog found in the first
 * fragment's child manager. The tests cover unlinking, a 500 while unlinking that leaves the
 * switch on, and linking an unlinked Google account after a token is handed to AuthManager.
 */
package app.framework.common.ui.settings.account

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import backend.AccountRoutes
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType

/** The linked accounts page, opened as the settings page's account row opens it. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingTest : BackendTestBase() {
    /**
     * sns defaults to one Google link named google-reader; passing emptyMap leaves user 1 with
     * nothing linked.
     */
    private fun open(sns: Map<String, String> = mapOf("google" to "google-reader")): FragmentActivity {
        backend.failWith = null
        // The id is compared with 1.0 because the backend state holds it as a Double. The map is
        // written before signIn so the page's first load reads it.
        AccountRoutes.state(backend).users.first { it["id"] == 1.0 }["sns"] = sns
        signIn()
        val app = RuntimeEnvironment.getApplication()
        // The page is built from an explicit intent, so it starts without the settings page in
        // front of it.
        return Robolectric.buildActivity(AccountSettingActivity::class.java, Intent(app, AccountSettingActivity::class.java))
            .setup().get()
    }

    private fun confirmUnbindOfGoogle(activity: FragmentActivity) {
        val root = activity.window.decorView
        // A linked account's name shows in parentheses.
        AppScreen.waitUntil { root.findViewById<TextView>(R.id.google_name)!!.text == "(google-reader)" }
        assertTrue(root.findViewById<SwitchCompat>(R.id.google_switch)!!.isChecked)
        root.findViewById<View>(R.id.link_to_google)!!.performClick()
        val fragment = activity.supportFragmentManager.fragments.first()
        // The wait is for the dialog's view, not just the fragment, because requireView below
        // throws until the view exists.
        AppScreen.waitUntil { fragment.childFragmentManager.findFragmentByTag("UnbindConfirmDialog")?.view != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("UnbindConfirmDialog")!!.requireView()
        // Google is the only way this reader signs in, so the dialog offers no cancel.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel)!!.visibility)
        dialog.findViewById<View>(R.id.tv_confirm)!!.performClick()
    }

    @Test
    fun showsTheLinkedAccountsAndUnlinksOne() {
        val activity = open()
        confirmUnbindOfGoogle(activity)
        val root = activity.window.decorView
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "Unbind successfully" }
        // Unlinking empties the name and turns the switch off.
        assertEquals("", root.findViewById<TextView>(R.id.google_name)!!.text.toString())
        assertTrue(!root.findViewById<SwitchCompat>(R.id.google_switch)!!.isChecked)
    }

    @Test
    fun aServerErrorWhileUnlinkingShowsItsMessage() {
        val activity = open()
        val root = activity.window.decorView
        // The linked state is loaded before the backend fails, so only the unbind request gets the
        // 500.
        AppScreen.waitUntil { root.findViewById<TextView>(R.id.google_name)!!.text == "(google-reader)" }
        backend.failWith = 500
        confirmUnbindOfGoogle(activity)
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "server error" }
        // On a failed unbind the switch stays on.
        assertTrue(root.findViewById<SwitchCompat>(R.id.google_switch)!!.isChecked)
    }

    @Test
    fun anUnlinkedGoogleRowLinksTheAccount() {
        val activity = open(emptyMap())
        val root = activity.window.decorView
        // The token is handed over before the tap, so the provider sign-in that the row starts has
        // a result to return.
        AuthManager.handToken(AuthType.AUTH_TYPE_GOOGLE, "google-reader")
        // The row reads its switch: an unlinked account is linked through the provider's sign-in.
        AppScreen.waitUntil { root.findViewById<TextView>(R.id.email_text)!!.text.isNotEmpty() }
        root.findViewById<View>(R.id.link_to_google)!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "Bind account successful" }
        // Linking fills the name in parentheses and turns the switch on.
        assertEquals("(google-reader)", root.findViewById<TextView>(R.id.google_name)!!.text.toString())
        assertTrue(root.findViewById<SwitchCompat>(R.id.google_switch)!!.isChecked)
    }
}
