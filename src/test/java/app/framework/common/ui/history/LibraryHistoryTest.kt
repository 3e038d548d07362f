/*
 * Robolectric tests drive the reading-history page against the test backend that BackendTestBase
 * provides. Each test first calls reader, which signs in, puts the logged books on the shelf and
 * saves the chapter log as cloud history. It then opens HistoryActivity, either directly or
 * through removeAllDialog, which walks from the Library tab's History entry to the remove-all
 * dialog. The tests check that confirming the dialog empties the list on screen and on a fresh
 * visit, that the dialog's hint toggles its checkbox while cancel keeps the list, and that a visit
 * with failWith set to 500 still lists the book read before. reader always runs before any page is
 * launched, so the seeded data is in place when the page loads.
 */
package app.framework.common.ui.history

import android.view.View
import android.widget.CheckBox
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.main.MainActivity
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meetstory.app.R
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The reading history, opened from the Library tab's toolbar. */
@RunWith(RobolectricTestRunner::class)
class LibraryHistoryTest : BackendTestBase() {
    /** A signed-in reader who has read these chapters ("book:chapter") of books on the shelf. */
    private fun reader(email: String, vararg read: String) {
        // Signing in comes before the shelf and history writes below, so they are made under this
        // reader's account.
        signIn(email)
        // Marks the first-install recommend dialog as shown; without this flag the Library tab
        // opens LibraryRecommendDialog over the shelf, as the recommend test in
        // LibraryFragmentTest shows.
        RepositoryProvider.store.prefs.p("library:recommend_dialog_shown", true)
        val shelf = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
        // Each log entry gives its book id from the part before the colon, so "1:102" adds book 1.
        // Defer makes addToLibrary itself run on the IO scheduler, and blockingAwait holds the
        // test until the shelf write is done.
        read.forEach { log ->
            Completable.defer { shelf.addToLibrary(log.substringBefore(':').toInt()) }.subscribeOn(Schedulers.io()).blockingAwait()
        }
        (RepositoryProvider.getBookRepository() as BookDataRepository).saveCloudHistory(read.toList())
            .subscribeOn(Schedulers.io()).blockingGet()
    }

    /**
     * Finds the view showing the text and climbs to the first ancestor with a click listener,
     * because the text usually sits in a child of the clickable row. Missing text fails with an
     * AssertionError, and a climb with no clickable ancestor ends in a cast failure.
     */
    private fun click(root: View, text: String) {
        var view = AppScreen.find(root, text) ?: throw AssertionError("no \"$text\" shown")
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** Opens the history from the Library tab, asks to remove all, and gives the page and the dialog it shows. */
    private fun removeAllDialog(): Pair<HistoryActivity, DialogFragment> {
        val activity = AppScreen.launch() as MainActivity
        // Selecting the Library item of the bottom navigation switches tabs; the library page is
        // the fragment tagged "tab0".
        activity.findViewById<BottomNavigationView>(R.id.main_navigation)!!.selectedItemId = R.id.main_navigation_library
        AppScreen.waitUntil { activity.supportFragmentManager.findFragmentByTag("tab0") is LibraryFragment }
        AppScreen.waitUntil { AppScreen.shows(activity.window.decorView, "History") }
        click(activity.window.decorView, "History")
        // Robolectric only records the activity started by the History click, so the test takes
        // that intent and builds HistoryActivity from it.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val history = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get()
        val page = history.window.decorView
        // Both seeded books must be listed before Edit is tapped, or edit mode would start on an
        // empty list.
        AppScreen.waitUntil { AppScreen.shows(page, "The Silent Harbor") && AppScreen.shows(page, "Ashes of the North") }
        click(page, "Edit")
        click(page, "Remove all")
        // The dialog belongs to HistoryFragment's child fragment manager, and the wait for its
        // view means its buttons exist before callers look them up.
        val fragment = history.supportFragmentManager.fragments.first { it is HistoryFragment }
        AppScreen.waitUntil { (fragment.childFragmentManager.findFragmentByTag("HistoryDialog") as? DialogFragment)?.view != null }
        return history to fragment.childFragmentManager.findFragmentByTag("HistoryDialog") as DialogFragment
    }

    @Test
    fun theReadingHistoryListsReadBooksAndRemovesThemAll() {
        // Two chapters of two books: chapter 102 of book 1 and chapter 201 of book 2.
        reader("history@example.com", "1:102", "2:201")
        val (history, dialog) = removeAllDialog()
        val page = history.window.decorView
        // The intent is kept so the same page can be opened a second time after the removal.
        val intent = history.intent
        click(dialog.requireView(), "Remove")
        AppScreen.waitUntil { AppScreen.shows(page, "There is nothing here yet") }
        // the cloud copy is gone too: a new visit lists nothing
        val again = Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().get().window.decorView
        // A new activity must load the history again, so an empty list here shows the removal also
        // reached stored history, not only the first page's list.
        AppScreen.waitUntil { AppScreen.shows(again, "There is nothing here yet") }
    }

    @Test
    fun tappingTheHintTogglesTakingTheBooksOffTheShelfToo() {
        reader("hint@example.com", "1:102", "2:201")
        val (history, dialog) = removeAllDialog()
        val root = dialog.requireView()
        val checkbox = root.findViewById<CheckBox>(R.id.checkbox)!!
        // Tapping the hint text reaches the checkbox's clickable row through click's parent climb;
        // the first tap ticks the box and the second unticks it.
        click(root, "Remove these books from your reading history?")
        assertTrue(checkbox.isChecked)
        click(root, "Remove these books from your reading history?")
        assertFalse(checkbox.isChecked)
        // cancel (ClickDispatcher 5) closes the dialog and keeps the history
        root.findViewById<View>(R.id.cancel)!!.performClick()
        // The dialog counts as closed once it is no longer added to its fragment manager.
        AppScreen.waitUntil { !dialog.isAdded }
        assertTrue(AppScreen.shows(history.window.decorView, "The Silent Harbor"))
    }

    @Test
    fun withTheServerDownTheHistoryListsTheBooksReadBefore() {
        // One chapter, 101, of book 1.
        reader("retry@example.com", "1:101")
        // The first visit, with the backend answering, loads the history once.
        val first = Robolectric.buildActivity(HistoryActivity::class.java).setup().get().window.decorView
        AppScreen.waitUntil { AppScreen.shows(first, "The Silent Harbor") }
        backend.failWith = 500
        val page = Robolectric.buildActivity(HistoryActivity::class.java).setup().get().window.decorView
        // With failWith set to 500 the second visit must still list the book seen on the first
        // visit.
        AppScreen.waitUntil { AppScreen.shows(page, "The Silent Harbor") }
        backend.failWith = null
    }
}
