/*
 * Drives the main screen end to end in Robolectric against the backend that BackendTestBase starts
 * for each class. Each test launches the app from its launcher and sets backend.failWith to choose
 * whether the server answers normally or with an error. It then polls the view tree through
 * AppScreen.waitUntil until the expected text appears. failWith lives in the shared companion, so
 * each test sets it before launching rather than relying on what an earlier test left there.
 */
package app.framework.common.ui.main

import com.meetstory.app.R
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : BackendTestBase() {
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
        // Every request fails with 500 from the first load, so the page ends in the error state
        // whose text the next line waits for.
        backend.failWith = 500
        val root = AppScreen.launch().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "server error") }
        // Clearing the failure before the tap lets the retry's request succeed.
        backend.failWith = null
        root.findViewById<android.view.View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Featured") }
    }

    @Test
    fun scrollingToTheEndLoadsMoreBooksAndABookOpensItsDetail() {
        backend.failWith = null
        val activity = AppScreen.launch() as MainActivity
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Featured") }
        // the channel list: Home first, then the server's channels
        assertEquals(listOf("home", "romance", "fantasy", "genre", "ranking"), activity.viewModel.channelsSubject.value!!.map { it.channelId })
        val list = root.findViewById<RecyclerView>(R.id.home_page_list)!!
        val shown = list.adapter!!.itemCount
        // Each pass scrolls far past the end and then checks; the looper idling inside waitUntil
        // lets the load-more request land, seen as a larger item count than at first.
        AppScreen.waitUntil {
            list.scrollBy(0, 10000)
            list.adapter!!.itemCount > shown
        }
        list.scrollToPosition(0)
        AppScreen.waitUntil { AppScreen.shows(root, "The Silent Harbor") }
        var item: android.view.View = AppScreen.find(root, "The Silent Harbor")!!
        // The title is a TextView inside the row; climbing the parents finds the view that holds
        // the click listener, so the click goes where a tap would.
        while (!item.hasOnClickListeners()) item = item.parent as android.view.View
        item.performClick()
        // Opening a book starts an activity by URI, and only the path of that URI is checked.
        assertEquals("/novel/detail/1", shadowOf(activity).nextStartedActivity.data!!.path)
    }

    @Test
    fun aDeferredDeepLinkOpensItsPage() {
        val activity = AppScreen.launch()
        (activity.application as app.framework.common.MatrixApplication)
            .handleOneLinkUri("meetstory://app/novel/read/3", "Facebook", true)
        // The link is handled asynchronously, so wait until an activity has been started; peek
        // leaves it queued for the next line to take.
        AppScreen.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val uri = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("/novel/read/3", uri.path)
        // The test expects the true passed above to show up as the auto_add_library query flag on
        // the opened link.
        assertEquals("true", uri.getQueryParameter("auto_add_library"))
    }

    @Test
    fun pullToRefreshWithTheServerDownKeepsTheCachedFeed() {
        backend.failWith = null
        val root = AppScreen.launch().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Featured") }
        backend.failWith = 500
        val layout = root.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh_layout)!!
        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection and calling onRefresh after setting isRefreshing acts as a pull gesture.
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
        listener.isAccessible = true
        layout.isRefreshing = true
        (listener.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The failed refresh must still turn the spinner off, and the feed loaded before must stay
        // on screen.
        AppScreen.waitUntil { !layout.isRefreshing && AppScreen.shows(root, "Featured") }
        // Reset so the shared companion value does not carry into later tests.
        backend.failWith = null
    }
}
