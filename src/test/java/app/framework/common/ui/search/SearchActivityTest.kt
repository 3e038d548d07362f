/*
 * Tests the search page, reached through openLink, which SearchHintRecommendTest also uses.
 * openLink resolves an app link with the navigation action to the activity that claims it and
 * builds that activity from the intent. search() types a word and fires the keyboard's search
 * action; one test only sets the text to get suggestions, and others pass the keyword in the
 * link's query. The tests cover marked suggestions, paging, the empty and error states with retry,
 * filters, the kept history and tag links. Each test first sets backend.failWith to null so it
 * starts with a working backend.
 */
package app.framework.common.ui.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest : BackendTestBase() {
    companion object {
        /** Opens the page of an app link as the app's navigation sends it. */
        @Suppress("UNCHECKED_CAST")
        fun openLink(link: String): Activity {
            val app = RuntimeEnvironment.getApplication()
            // setPackage limits resolution to this app, and CATEGORY_DEFAULT is added as the
            // navigation would send the intent.
            val intent = Intent("example.intent.action.NAVIGATION", Uri.parse(link)).setPackage(app.packageName)
                .addCategory(Intent.CATEGORY_DEFAULT)
            // The !! fails the test when no activity claims the link.
            val info = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
            return Robolectric.buildActivity(Class.forName(info.name) as Class<Activity>, intent).setup().get()
        }
    }

    private fun search(root: View, keyword: String) {
        val box = root.findViewById<EditText>(R.id.search_view)!!
        box.setText(keyword)
        // IME_ACTION_SEARCH runs the same path as the keyboard's search key, which is what starts
        // a full search rather than suggestions.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun typedWordsGiveSuggestionsWithTheWordsMarked() {
        backend.failWith = null
        val activity = openLink("meetstory://app/search")
        val root = activity.window.decorView
        // Setting the text without the search action asks only for suggestions; the padded word
        // must still produce a mark reading Harbor.
        root.findViewById<EditText>(R.id.search_view)!!.setText("  Harbor ")
        AppScreen.waitUntil { AppScreen.shows(root, "The Silent Harbor") }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.rv_container)!!.visibility)
        val name = AppScreen.find(root, "The Silent Harbor") as android.widget.TextView
        val marks = (name.text as android.text.Spanned).getSpans(0, name.text.length, android.text.style.ForegroundColorSpan::class.java)
        // The single ForegroundColorSpan must start where Harbor starts in the name: in The Silent
        // Harbor that is index 11, and the six characters from there are Harbor.
        assertEquals("Harbor", name.text.substring((name.text as android.text.Spanned).getSpanStart(marks.single())).take(6))
        // a suggestion searches its book's name; a result opens the book's page
        var row: View = name
        // The tap goes to the nearest ancestor with a click listener, since the text view is not
        // itself the clickable row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // Tapping the suggestion searches the book's name, which gives exactly one result.
        AppScreen.waitUntil { root.findViewById<RecyclerView>(R.id.result_list)?.adapter?.itemCount == 1 }
        AppScreen.waitUntil { AppScreen.shows(root, "Romance") }
        var result: View = AppScreen.find(root.findViewById(R.id.result_list)!!, "The Silent Harbor")!!
        while (!result.hasOnClickListeners()) result = result.parent as View
        result.performClick()
        // The result opens the book through a link, so the link's path is checked rather than an
        // activity class.
        assertEquals("/novel/detail/1", shadowOf(activity).nextStartedActivity.data!!.path)
    }

    @Test
    fun aSearchPagesToItsSecondPageAndAWordMatchingNothingShowsTheEmptyState() {
        backend.failWith = null
        val root = openLink("meetstory://app/search?keyword=e").window.decorView
        // The first page holds 10 rows.
        AppScreen.waitUntil { root.findViewById<RecyclerView>(R.id.result_list)?.adapter?.itemCount == 10 }
        val list = root.findViewById<RecyclerView>(R.id.result_list)!!
        // Each pass scrolls far down again so the list asks for the next page; the wait ends when
        // Quiet Engines shows.
        AppScreen.waitUntil {
            list.scrollBy(0, 10000)
            AppScreen.shows(root, "Quiet Engines")
        }
        assertEquals(13, list.adapter!!.itemCount) // 12 books and the end row
        // A new word replaces the results; zzz matches no book, so the empty state shows.
        search(root, "zzz")
        AppScreen.waitUntil { AppScreen.shows(root, "No books match this search") }
    }

    @Test
    fun aServerErrorShowsTheErrorAndRetrySearchesAgain() {
        // The failure is set before opening, so the first search, made with the link's keyword,
        // fails.
        backend.failWith = 500
        val root = openLink("meetstory://app/search?keyword=Mystery").window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "server error") }
        backend.failWith = null
        // Retry must search the same keyword again, which is what brings up Midnight Ledger.
        root.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Midnight Ledger") }
    }

    @Test
    fun aFilterNarrowsTheResultsAndANewWordStartsWithoutIt() {
        backend.failWith = null
        val activity = openLink("meetstory://app/search?keyword=e")
        val root = activity.window.decorView
        AppScreen.waitUntil { root.findViewById<RecyclerView>(R.id.result_list)?.adapter?.itemCount == 10 }
        val list = root.findViewById<RecyclerView>(R.id.result_list)!!
        root.findViewById<View>(R.id.filter_button)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Mystery") && AppScreen.shows(root, "Completed") }
        // Searching inside filter_tags picks the Mystery tag in the filter panel, not a Mystery
        // tag shown on a result row.
        AppScreen.find(root.findViewById(R.id.filter_tags)!!, "Mystery")!!.performClick()
        root.findViewById<View>(R.id.filter_confirm)!!.performClick()
        // With Mystery chosen, the 10 results narrow to 2.
        AppScreen.waitUntil { list.adapter!!.itemCount == 2 }
        assertTrue(AppScreen.shows(root, "Midnight Ledger") && AppScreen.shows(root, "The Clockmaker's Son"))
        // A new word must start a fresh search whose list shows A Garden in Winter.
        search(root, "Lena Fair")
        AppScreen.waitUntil { AppScreen.shows(list, "A Garden in Winter") }
    }

    @Test
    fun aSearchedWordIsKeptInTheHistoryUntilCleared() {
        backend.failWith = null
        val activity = openLink("meetstory://app/search")
        val root = activity.window.decorView
        search(root, "Paper")
        AppScreen.waitUntil { AppScreen.shows(root, "Paper Crowns") }
        // Back from the results returns to the hint view instead of closing the page.
        activity.onBackPressed()
        // The searched word now shows with its clear button in the history row.
        AppScreen.waitUntil { AppScreen.shows(root, "Paper") && root.findViewById<View>(R.id.history_clear)?.isShown == true }
        AppScreen.waitUntil { AppScreen.shows(root, "Romance") && AppScreen.shows(root, "Hot this week") } // hot words, recommended books
        // a kept word searches again
        var chip: View = AppScreen.find(root.findViewById(R.id.history_flow)!!, "Paper")!!
        // Like the rows above, the chip's click listener may sit on an ancestor of the matched
        // text.
        while (!chip.hasOnClickListeners()) chip = chip.parent as View
        chip.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Paper Crowns") }
        activity.onBackPressed()
        AppScreen.waitUntil { root.findViewById<View>(R.id.history_clear)?.isShown == true }
        root.findViewById<View>(R.id.history_clear)!!.performClick()
        // Clearing hides the whole history flow, and Paper no longer shows anywhere on the page.
        AppScreen.waitUntil { root.findViewById<View>(R.id.history_flow)!!.visibility == View.GONE }
        assertFalse(AppScreen.shows(root, "Paper"))
        // The clear button empties the field and keeps it focused.
        val field = root.findViewById<EditText>(R.id.search_view)!!
        field.setText("Pap")
        root.findViewById<View>(R.id.clear_button)!!.performClick()
        assertEquals("", field.text.toString())
        assertTrue(field.hasFocus())
    }

    @Test
    fun aTagOfAResultOpensTheBooksOfThatTag() {
        backend.failWith = null
        val activity = openLink("meetstory://app/search?keyword=Midnight")
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Midnight Ledger") && AppScreen.shows(root, "Mystery") }
        // Mystery is found as the tag shown on the Midnight Ledger result.
        AppScreen.find(root, "Mystery")!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(TagBookListActivity::class.java.name, started.component!!.className)
        // The tag page is built from the captured intent, so it reads the tag from it and lists
        // both books carrying it.
        val tagPage = Robolectric.buildActivity(TagBookListActivity::class.java, started).setup().get()
        val tagRoot = tagPage.window.decorView
        AppScreen.waitUntil { AppScreen.shows(tagRoot, "Midnight Ledger") && AppScreen.shows(tagRoot, "The Clockmaker's Son") }
    }
}
