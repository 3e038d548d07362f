package app.framework.common.ui.home.channel

import android.view.View
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.search.SearchActivityTest
import com.meetstory.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelRecommendActivityTest : BackendTestBase() {
    @Test
    fun aChannelLinkShowsTheChannelsBooks() {
        backend.failWith = null
        val root = SearchActivityTest.openLink("meetstory://app/channel/21").window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "The Silent Harbor") && AppScreen.shows(root, "Editor's Picks") }
        // The first load of channel 21 holds "The Silent Harbor" under "Editor's Picks" but not
        // "Ashes of the North".
        assertFalse(AppScreen.shows(root, "Ashes of the North"))
        // scrolling to the end adds the channel's next books below its sections, the channel's own
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        val shown = list.adapter!!.itemCount
        // Each wait round scrolls 10000 px down to reach the end and checks again; the wait ends
        // once more than one row was added beyond the first count.
        AppScreen.waitUntil {
            list.scrollBy(0, 10000)
            list.adapter!!.itemCount > shown + 1
        }
        // One more scroll brings the appended rows into layout, so shows can find their text.
        list.scrollBy(0, 10000)
        val others = listOf("Ashes of the North", "Midnight Ledger", "Starfall Academy", "The Last Courier", "Salt and Iron",
            "The Clockmaker's Son", "River of Stars", "Quiet Engines")
        // The appended row must carry "A romance story." while none of the other titles may
        // appear.
        assertTrue(AppScreen.shows(root, "A romance story.") && others.none { AppScreen.shows(root, it) })
    }

    @Test
    fun aServerErrorShowsTheErrorAndRetryLoadsTheChannel() {
        backend.failWith = 500
        val root = SearchActivityTest.openLink("meetstory://app/channel/22").window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "server error") }
        backend.failWith = null
        // failWith is cleared before retry, so the reload gets the channel's books.
        root.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Ashes of the North") }
    }

    @Test
    fun pullToRefreshDropsTheAddedBooksAndLoadsTheChannelAgain() {
        backend.failWith = null
        val root = SearchActivityTest.openLink("meetstory://app/channel/21").window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Editor's Picks") }
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)!!
        val shown = list.adapter!!.itemCount
        AppScreen.waitUntil {
            list.scrollBy(0, 10000)
            list.adapter!!.itemCount > shown + 1
        }
        val layout = root.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh_layout)!!
        // SwipeRefreshLayout offers no public way to fire its listener, so the test reads the
        // private mListener field by reflection and calls onRefresh as a pull gesture would.
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        (listener.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh counts as done once the layout stops refreshing and the item count is back
        // to the first load's value, so the appended books are gone.
        AppScreen.waitUntil { !layout.isRefreshing && list.adapter!!.itemCount == shown }
    }
}
