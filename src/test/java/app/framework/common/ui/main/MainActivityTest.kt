package app.framework.common.ui.main

import backend.Backend
import com.meetstory.app.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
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
    }

    @Test
    fun startsOnTheHomeFeed() {
        backend.failWith = null
        val activity = AppScreen.launch()
        assertTrue(activity is MainActivity)
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Featured") && AppScreen.shows(root, "The Silent Harbor") }
    }

    @Test
    fun serverErrorShowsTheErrorStateAndRetryLoadsTheFeed() {
        backend.failWith = 500
        val root = AppScreen.launch().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "server error") }
        backend.failWith = null
        root.findViewById<android.view.View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Featured") }
    }
}
