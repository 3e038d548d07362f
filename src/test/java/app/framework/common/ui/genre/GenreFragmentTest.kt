/*
 * Tests the Genre tab of the main screen, which is reached by clicking its label. The tab lists
 * genres from the backend, and a genre opens the tag book list. A failed load shows a retry. The
 * group title opens a page of that group's books over the content, and the filter narrows that
 * page. The toolbar's back button removes the page. The group page is checked as the second child
 * of the content view, not as a new activity.
 */
package app.framework.common.ui.genre

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GenreFragmentTest : BackendTestBase() {

    @Test
    fun theGenreTabListsTheGenresAndAGenreOpensItsBookList() {
        backend.failWith = null
        val activity = AppScreen.launch()
        val root = activity.window.decorView
        // The tab label is waited for, since the main screen fills in after launch.
        AppScreen.waitUntil { AppScreen.shows(root, "Genre") }
        AppScreen.find(root, "Genre")!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Genres") && AppScreen.shows(root, "Sci-Fi") }
        AppScreen.find(root, "Sci-Fi")!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        // A genre starts the tag book list with the genre's name in the "tag" extra.
        assertEquals(TagBookListActivity::class.java.name, next.component!!.className)
        assertEquals("Sci-Fi", next.getStringExtra("tag"))
    }

    @Test
    fun aServerErrorShowsRetryWhichLoadsTheGenres() {
        backend.failWith = null
        val root = AppScreen.launch().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Genre") }
        // The failure is set only after the main screen has loaded, so only the genre list's load
        // fails.
        backend.failWith = 500
        AppScreen.find(root, "Genre")!!.performClick()
        // The error text comes from the failed response, and the retry view is shown along with
        // it.
        AppScreen.waitUntil { AppScreen.shows(root, "server error") }
        backend.failWith = null
        root.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Sci-Fi") }
    }

    @Test
    fun aGroupTitleOpensItsBooksWhichTheFilterNarrowsAndBackReturns() {
        backend.failWith = null
        val root = AppScreen.launch().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Genre") }
        AppScreen.find(root, "Genre")!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Genres") }
        // Tapping the group title opens the page of that group's books.
        AppScreen.find(root, "Genres")!!.performClick()
        // The more page over the content: the group's title, then the first 10 of its 12 books.
        val content = root.findViewById<ViewGroup>(android.R.id.content)!!
        // Both conditions are polled together, because the page is added before its list has
        // filled.
        AppScreen.waitUntil { content.childCount == 2 && content.getChildAt(1).findViewById<RecyclerView>(R.id.book_list)!!.adapter!!.itemCount == 11 }
        val page = content.getChildAt(1)
        val list = page.findViewById<RecyclerView>(R.id.book_list)!!
        assertTrue(AppScreen.shows(page, "The Silent Harbor") && AppScreen.shows(page, "Midnight Ledger"))
        // The filter's tags and status options appear in the root view, not inside the page.
        page.findViewById<View>(R.id.filter_button)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root.findViewById(R.id.filter_tags)!!, "Fantasy") && AppScreen.shows(root, "Completed") }
        AppScreen.find(root.findViewById(R.id.filter_tags)!!, "Fantasy")!!.performClick()
        root.findViewById<View>(R.id.filter_confirm)!!.performClick()
        // Confirming the Fantasy tag reloads the list, which shrinks to 4 items.
        AppScreen.waitUntil { list.adapter!!.itemCount == 4 }
        assertTrue(AppScreen.shows(page, "Ashes of the North") && AppScreen.shows(page, "River of Stars"))
        assertFalse(AppScreen.shows(page, "The Silent Harbor"))
        val toolbar = page.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // The back tap removes the page, leaving one child in the content view and the genre list
        // shown again.
        AppScreen.waitUntil { content.childCount == 1 }
        assertTrue(AppScreen.shows(root, "Sci-Fi"))
    }
}
