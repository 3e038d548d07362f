/*
 * Tests the Discover screen on the launched main activity: its channel tabs, its search button and
 * its language button. Each test first clears any backend failure left set. It clicks a view, then
 * checks the intent that was queued or the dialog that was shown, without starting the next
 * activity.
 */
package app.framework.common.ui.discover

import android.view.View
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.search.SearchActivity
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DiscoverFragmentTest : BackendTestBase() {
    @Test
    fun aChannelTabShowsThatChannelsPageWhoseBookOpensItsDetail() {
        backend.failWith = null
        val activity = AppScreen.launch()
        val root = activity.window.decorView
        // The Fantasy tab label and a book from the default page both appear only after the tabs
        // and the first page have loaded.
        AppScreen.waitUntil { AppScreen.shows(root, "Fantasy") && AppScreen.shows(root, "The Silent Harbor") }
        AppScreen.find(root, "Fantasy")!!.performClick()
        // The tap replaces the shown page, so the wait needs the channel's book present and the
        // default page's book gone.
        AppScreen.waitUntil { AppScreen.shows(root, "Ashes of the North") && !AppScreen.shows(root, "The Silent Harbor") }
        var item: View = AppScreen.find(root, "Ashes of the North")!!
        // Climbs to the nearest ancestor with a click listener, the row that opens the book.
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
        // The detail intent records the channel it came from in source_page.
        assertEquals("channel_fantasy", next.getStringExtra("source_page"))
    }

    @Test
    fun theSearchButtonOpensTheSearchPage() {
        backend.failWith = null
        val activity = AppScreen.launch()
        activity.window.decorView.findViewById<View>(R.id.search)!!.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theLanguageButtonOffersTheLanguagesWithTheCurrentOneChecked() {
        backend.failWith = null
        val activity = AppScreen.launch()
        activity.window.decorView.findViewById<View>(R.id.language)!!.performClick()
        // The dialog appears after the click, so the test waits for it to be showing before
        // reading its radio group.
        AppScreen.waitUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val languages = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.widget.RadioGroup>(R.id.settings_language)!!
        // English is the current language, so its button is the checked one.
        assertEquals(R.id.settings_language_en, languages.checkedRadioButtonId)
    }
}
