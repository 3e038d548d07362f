/*
 * Checks the activity centre opened from the Mine tab. A running event opens its web page, and an
 * ended event shows a toast. A server error shows the error state, and retry loads the list.
 */
package app.framework.common.ui.activitycenter

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.web.ExternalWebActivity
import app.framework.common.ui.mine.MineTabTest
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ActivityCenterTest : BackendTestBase() {
    /** Signs in, opens the Mine tab and taps the activity centre, then starts the page the tap asked for. */
    private fun openActivityCenter(): Activity {
        signIn()
        val main = MineTabTest.openMine()
        main.findViewById<View>(R.id.activity)!!.performClick()
        // Waits until the tap has started an activity, then takes that intent and checks that it
        // targets ActivityCenterActivity.
        AppScreen.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ActivityCenterActivity::class.java.name, intent.component!!.className)
        // The page is built from the tap's own intent, so any extras the tap set reach the page.
        return Robolectric.buildActivity(ActivityCenterActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsTheEventsAndAnEndedOneSaysItIsOver() {
        backend.failWith = null
        val activity = openActivityCenter()
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Summer reading") }
        val list = root.findViewById<RecyclerView>(R.id.list)!!
        // a running event opens its page, with the activity centre as the source
        var running = AppScreen.find(root, "Summer reading")!!
        // Climbs from the title text to its row, the list's direct child, which takes the click.
        while (running.parent != list) running = running.parent as View
        running.performClick()
        AppScreen.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val link = shadowOf(activity).nextStartedActivity
        // The link marks its source_page as event_center.
        assertEquals("event_center", link.getStringExtra("source_page"))
        // The link is resolved through the package manager rather than read from its component, so
        // it need not name its activity.
        assertEquals(ExternalWebActivity::class.java.name, activity.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Scrolls to position 2 so the ended event's row is laid out.
        list.scrollToPosition(2)
        AppScreen.waitUntil { AppScreen.shows(root, "Old festival") }
        var item = AppScreen.find(root, "Old festival")!!
        while (item.parent != list) item = item.parent as View
        item.performClick()
        // Tapping an ended event shows this toast.
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "This event is over" }
    }

    @Test
    fun aServerErrorShowsTheErrorAndRetryLoadsTheList() {
        signIn()
        // Fails backend calls with 500 only after signing in, so the list request gets the error.
        backend.failWith = 500
        val main = MineTabTest.openMine()
        main.findViewById<View>(R.id.activity)!!.performClick()
        AppScreen.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(ActivityCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "server error") }
        // Clears the failure before tapping retry, which must load the list.
        backend.failWith = null
        root.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Summer reading") }
    }
}
