/*
 * Drives the reading preference screen under Robolectric against the backend that BackendTestBase
 * supplies. open() taps the profile page's row, checks that the started intent names
 * ReadingPreferenceActivity, and builds that activity from the same intent. One test marks the
 * second row, saves, and reopens the page to see the choice read back. The other test makes the
 * first load fail with status 500, then clears the failure and retries. Every step waits with
 * AppScreen.waitUntil because the page fills itself asynchronously.
 */
package app.framework.common.ui.reading_preference

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.profile.ProfileTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.meetstory.app.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The reading preference page, opened from the profile page's row. */
@RunWith(RobolectricTestRunner::class)
class ReadingPreferenceTest : BackendTestBase() {
    private fun open(): ReadingPreferenceActivity {
        val profile = ProfileTest.openProfile()
        profile.findViewById<View>(R.id.reading_preference)!!.performClick()
        val intent = shadowOf(profile).nextStartedActivity
        // Checking the class name first makes the test fail at the row's tap if the row starts
        // another page; building from the captured intent passes on whatever extras the row put
        // in.
        assertEquals(ReadingPreferenceActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ReadingPreferenceActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsTheGenresAndSavesTheChosenOne() {
        val activity = open()
        val root = activity.window.decorView
        AppScreen.waitUntil { listOf("Romance", "Fantasy", "Action", "Mystery").all { AppScreen.shows(root, it) } }
        val list = activity.findViewById<RecyclerView>(R.id.preference_list)!!
        // mark looks the holder up again on each call, so a holder replaced when the list rebinds
        // after a click is never read stale.
        fun mark(row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.iv_preferred)!!
        mark(1).performClick()
        AppScreen.waitUntil { mark(1).isSelected }
        activity.findViewById<View>(R.id.preference_save)!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "Preferences saved" }
        // Saving both toasts and finishes the page, so the save has gone through before the page
        // is opened again.
        assertTrue(activity.isFinishing)

        // Opened again, the page shows the saved choice.
        val again = open()
        val rows = again.findViewById<RecyclerView>(R.id.preference_list)!!
        // Waiting for a holder at position 3 makes sure all four rows are bound before each is
        // read; itemCount can reach 4 before layout has made the holders.
        AppScreen.waitUntil { rows.adapter!!.itemCount == 4 && rows.findViewHolderForAdapterPosition(3) != null }
        assertEquals(listOf(false, true, false, false),
            (0 until 4).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.iv_preferred)!!.isSelected })
    }

    @Test
    fun aFailedLoadOffersARetry() {
        val profile = ProfileTest.openProfile()
        // The failure is set before the tap, so the page's very first load gets the 500.
        backend.failWith = 500
        profile.findViewById<View>(R.id.reading_preference)!!.performClick()
        val activity = Robolectric.buildActivity(ReadingPreferenceActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        val retry = activity.findViewById<View>(R.id.preference_retry)!!
        AppScreen.waitUntil { retry.visibility == View.VISIBLE }
        backend.failWith = null
        retry.performClick()
        AppScreen.waitUntil { AppScreen.shows(activity.window.decorView, "Mystery") }
        // A successful reload hides the retry button again.
        assertEquals(View.GONE, retry.visibility)
    }
}
