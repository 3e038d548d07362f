/*
 * Walks the Ranking tab: it opens the app, switches to the tab, then changes the ranking tab and
 * the heading's filter, each time checking which book leads the list. The last step taps that row
 * and checks the intent it starts points to that book's detail path.
 */
package app.framework.common.ui.ranking

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankingFragmentTest : BackendTestBase() {
    @Test
    fun theRankingTabRanksTheBooksAndAnotherTabOrChoiceRanksThemAnew() {
        backend.failWith = null
        val activity = AppScreen.launch()
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Ranking") }
        AppScreen.find(root, "Ranking")!!.performClick()
        // Looked up anew on every call, since the list may not exist until the tab has drawn it.
        val list = { root.findViewById<RecyclerView>(R.id.ranking_list) }
        // Reads the title in child 1, the row the test treats as first; null until that row is
        // laid out.
        val first = { list()?.getChildAt(1)?.findViewById<TextView>(R.id.ranking_book_name)?.text?.toString() }
        AppScreen.waitUntil { first() == "Quiet Engines" }
        var tab = AppScreen.find(root, "Top rated")!!
        // Climbs from the label to the first ancestor with a click listener, as the label itself
        // is not clickable.
        while (!tab.hasOnClickListeners()) tab = tab.parent as android.view.View
        tab.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Top rated · All") && first() == "A Garden in Winter" }
        // the heading's choices: the second one ranks the finished books
        AppScreen.find(root, "Top rated · All")!!.performClick()
        // The choices open in a popup window, outside the activity's view tree, so they are found
        // through the application's shadow.
        val choices = shadowOf(activity.application).latestPopupWindow.contentView
        AppScreen.find(choices, "Completed")!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Top rated · Completed") && first() == "The Clockmaker's Son" }
        list()!!.getChildAt(1).performClick()
        assertEquals("/novel/detail/9", shadowOf(activity).nextStartedActivity.data!!.path)
    }
}
