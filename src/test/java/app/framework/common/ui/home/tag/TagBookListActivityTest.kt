/*
 * Robolectric test that goes from a keyword search for "Paper" to a tag's book list by tapping the
 * "Romance" tag in the results. The tag page is built from the intent the search page recorded,
 * then the "Completed" status filter is chosen and confirmed. The test expects the empty state and
 * the panel holding the confirm button hidden.
 */
package app.framework.common.ui.home.tag

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.search.SearchActivityTest
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TagBookListActivityTest : BackendTestBase() {
    @Test
    fun theFilterNarrowsTheBooksOfTheTag() {
        backend.failWith = null
        val search = SearchActivityTest.openLink("meetstory://app/search?keyword=Paper")
        val searchRoot = search.window.decorView
        AppScreen.waitUntil { AppScreen.shows(searchRoot, "Paper Crowns") && AppScreen.shows(searchRoot, "Romance") }
        // The tag is looked up only inside result_list, and its view is clicked directly.
        AppScreen.find(searchRoot.findViewById(R.id.result_list)!!, "Romance")!!.performClick()
        // Robolectric records the start from the search activity; the test builds
        // TagBookListActivity from that intent.
        val started = shadowOf(search).nextStartedActivity
        val root = Robolectric.buildActivity(TagBookListActivity::class.java, started).setup().get().window.decorView
        val list = root.findViewById<RecyclerView>(R.id.book_list)!!
        // Checks the first row, falling back to the list itself until a child exists.
        AppScreen.waitUntil { AppScreen.shows(list.getChildAt(0) ?: list, "The Silent Harbor") }
        // no book of the tag is completed
        root.findViewById<View>(R.id.filter_button)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Completed") }
        // "Completed" is chosen inside the filter_status group, then filter_confirm applies it.
        AppScreen.find(root.findViewById(R.id.filter_status)!!, "Completed")!!.performClick()
        root.findViewById<View>(R.id.filter_confirm)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "There is nothing here yet") }
        // The confirm button's grandparent, the filter panel, must be GONE once the filter is
        // applied.
        assertEquals(View.GONE, root.findViewById<View>(R.id.filter_confirm)!!.let { (it.parent.parent as View).visibility })
    }
}
