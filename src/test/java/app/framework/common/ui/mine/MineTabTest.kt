package app.framework.common.ui.mine

import android.app.Activity
import android.view.View
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.AppScreen
import backend.Backend
import com.meetstory.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    companion object {
        val backend = Backend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()

        /** Starts the app from its launcher and taps the Mine tab. */
        fun openMine(): Activity {
            val activity = AppScreen.launch()
            activity.findViewById<View>(R.id.main_navigation_mine)!!.performClick()
            AppScreen.waitUntil { activity.findViewById<View>(R.id.header_view) != null }
            return activity
        }
    }

    @Test
    fun showsTheSignedInUserWithBalanceAndTheServersMenus() {
        backend.failWith = null
        AppScreen.signIn(backend)
        val root = openMine().window.decorView
        AppScreen.waitUntil {
            AppScreen.shows(root, "Reader") && AppScreen.shows(root, "50") && AppScreen.shows(root, "ID: 1") &&
                AppScreen.shows(root, "Reading challenge") && AppScreen.shows(root, "Invite friends")
        }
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
}
