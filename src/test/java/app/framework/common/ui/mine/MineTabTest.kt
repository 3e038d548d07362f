/*
 * Tests the Mine tab against the backend; openMine launches the app, taps the tab and waits for
 * its header, and other test classes reuse it. The tests cover the signed-in header and
 * server-driven menu items, and a full sign-out when the server no longer knows the token. They
 * also cover the signed-out welcome, where the message icon opens LoginActivity. Finally, they
 * check the share dialog handing the server's link to the share sheet and to the Facebook share
 * activity, and the rating dialog opening the store page.
 */
package app.framework.common.ui.mine

import android.app.Activity
import android.view.View
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabTest : BackendTestBase() {
    companion object {
        /** Starts the app from its launcher and taps the Mine tab. */
        fun openMine(): Activity {
            val activity = AppScreen.launch()
            activity.findViewById<View>(R.id.main_navigation_mine)!!.performClick()
            // The header view exists only once the Mine page has been attached, so its presence
            // marks the tab as open.
            AppScreen.waitUntil { activity.findViewById<View>(R.id.header_view) != null }
            return activity
        }
    }

    @Test
    fun showsTheSignedInUserWithBalanceAndTheServersMenus() {
        signIn()
        val root = openMine().window.decorView
        AppScreen.waitUntil {
            // These are the values the test expects from the backend for the default reader: name,
            // coin balance, ID and two menu items.
            AppScreen.shows(root, "Reader") && AppScreen.shows(root, "50") && AppScreen.shows(root, "ID: 1") &&
                AppScreen.shows(root, "Reading challenge") && AppScreen.shows(root, "Invite friends")
        }
    }

    @Test
    fun anExpiredSignInMetOnTheMainThreadSignsOutFully() {
        signIn()
        // Forgetting every token on the server makes the next request with the stored token fail
        // as expired.
        backend.tokens.clear()
        openMine()
        val store = RepositoryProvider.store
        // The stored token is read through the local database's userDao on the io scheduler; the
        // wait needs memory and disk both cleared.
        val stored = { Maybe.fromCallable { store.local.database.userDao().getToken() }.subscribeOn(Schedulers.io()).blockingGet() }
        AppScreen.waitUntil { store.userId == 0 && store.token == null && stored() == null }
    }

    @Test
    fun signedOutShowsTheWelcomeAndMessagesOpenTheLogin() {
        backend.failWith = null
        val activity = openMine()
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Welcome! Sign in") }
        root.findViewById<View>(R.id.message)!!.performClick()
        AppScreen.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    private fun openShareDialog(activity: android.app.Activity): android.app.Dialog {
        activity.findViewById<View>(R.id.share)!!.performClick()
        // The Mine page is the fragment tagged tab2, and its dialogs live in its child fragment
        // manager.
        val mine = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("tab2")!!
        AppScreen.waitUntil { mine.childFragmentManager.findFragmentByTag("ShareDialogFragment") != null }
        val dialog = (mine.childFragmentManager.findFragmentByTag("ShareDialogFragment") as androidx.fragment.app.DialogFragment).dialog!!
        // The dialog's text comes from the server, so wait for it before any share button is
        // pressed.
        AppScreen.waitUntil { AppScreen.shows(dialog.window!!.decorView, "Read with me") }
        return dialog
    }

    @Test
    fun shareHandsTheServersLinkToTheShareSheet() {
        signIn()
        val activity = openMine()
        openShareDialog(activity).findViewById<View>(R.id.share_button)!!.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        // The text sent is the share title and the server's link, joined by a newline.
        assertEquals("Read with me\nhttps://share.example/invite", send.getStringExtra(android.content.Intent.EXTRA_TEXT))
    }

    @Test
    fun shareHandsTheServersLinkToFacebooksShareDialog() {
        signIn()
        val activity = openMine()
        val dialog = openShareDialog(activity)
        // INTERNET is granted at install on a device; Robolectric grants it on request.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.INTERNET)
        dialog.findViewById<View>(R.id.share_facebook)!!.performClick()
        // The Facebook share opens its activity for a result, and its arguments bundle holds the
        // link under params.
        val share = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals("com.facebook.FacebookActivity", share.component!!.className)
        val params = share.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS")!!.getBundle("params")!!
        assertEquals("https://share.example/invite", params.getString("link"))
    }

    @Test
    fun ratingOpensTheStorePage() {
        backend.failWith = null
        val activity = openMine()
        activity.findViewById<View>(R.id.rating)!!.performClick()
        val mine = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("tab2")!!
        AppScreen.waitUntil { mine.childFragmentManager.findFragmentByTag("RatingDialog") != null }
        val dialog = (mine.childFragmentManager.findFragmentByTag("RatingDialog") as androidx.fragment.app.DialogFragment).dialog!!
        dialog.findViewById<View>(R.id.rate_button)!!.performClick()
        // The store page is addressed by the app's package id.
        assertEquals("market://details?id=com.meetstory.app", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
