/*
 * Opens the search page through SearchActivityTest.openLink and waits for the three recommended
 * books under Hot this week. It then taps the second row and checks the intent that row starts:
 * BookDetailActivity with that row's book id as a string, search_explore as the source page, and
 * the row's recommend id.
 */
package app.framework.common.ui.search.hint

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.search.SearchActivityTest
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchHintRecommendTest : BackendTestBase() {
    @Test
    fun aRecommendedBookOpensItsPageWithTheRecommendedRow() {
        val activity = SearchActivityTest.openLink("meetstory://app/search")
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Hot this week") }
        val list = root.findViewById<RecyclerView>(R.id.recommend_list)!!
        // With the list unscrolled and three rows laid out, child 1 is data item 1.
        AppScreen.waitUntil { list.childCount == 3 }
        // Reading the adapter's data gives the id to compare with, so no book id is written into
        // the test.
        val books = (list.adapter as SearchRecommendAdapter).data
        list.getChildAt(1).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, started.component!!.className)
        assertEquals(books[1].id.toString(), started.getStringExtra("book_id"))
        assertEquals("search_explore", started.getStringExtra("source_page"))
        assertEquals(1, started.getIntExtra("recommend_id", 0)) // the recommend id of the row
    }
}
