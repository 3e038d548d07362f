/*
 * Robolectric tests on Library tab dialogs, each with a signed-in reader whose shelf is seeded
 * before launch. One opens the more menu from the toolbar, then the filter dialog from it, picks
 * updated today, and expects an empty shelf, filter 1 in the view model and both dialogs closed.
 * The other resets the shelf-guide flag, expects the long-press guide after a delay, dismisses it
 * by a tap and checks that it is stored as shown and absent on a second open. dialog waits for a
 * tagged DialogFragment to have a view, and later moves the main looper's clock forward so delayed
 * posts run.
 */
package app.framework.common.ui.library

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.main.MainActivity
import com.elritix.data.BookShelfDataRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meetstory.app.R
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryDialogsTest : BackendTestBase() {
    /**
     * Text of the long-press guide, used to find and tap the guide view.
     */
    private val guide = "Long press a book to manage it"

    private fun reader(email: String, vararg bookIds: Int) {
        signIn(email)
        RepositoryProvider.store.prefs.p("library:recommend_dialog_shown", true)
        val shelf = RepositoryProvider.getBookShelfRepository() as BookShelfDataRepository
        // Each id is added on the IO scheduler and awaited, so the shelf is complete before the
        // tab opens.
        bookIds.forEach { id -> Completable.defer { shelf.addToLibrary(id) }.subscribeOn(Schedulers.io()).blockingAwait() }
    }

    private fun openLibrary(): Pair<LibraryFragment, View> {
        val activity = AppScreen.launch() as MainActivity
        activity.findViewById<BottomNavigationView>(R.id.main_navigation)!!.selectedItemId = R.id.main_navigation_library
        AppScreen.waitUntil { activity.supportFragmentManager.findFragmentByTag("tab0")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("tab0") as LibraryFragment to activity.window.decorView
    }

    /**
     * Waits until the tagged fragment exists and has created its view, then returns it.
     */
    private fun dialog(manager: FragmentManager, tag: String): DialogFragment {
        AppScreen.waitUntil { (manager.findFragmentByTag(tag) as? DialogFragment)?.view != null }
        return manager.findFragmentByTag(tag) as DialogFragment
    }

    /**
     * idleFor advances Robolectric's paused main looper by 250 ms, running anything posted with a
     * delay in that span.
     */
    private fun later() = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))

    /**
     * Rows whose bookId is -1 are dropped, so only the shelf's own entries are counted.
     */
    private fun names(fragment: LibraryFragment) = fragment.mAdapter.data.filter { it.bookShelf.bookId != -1 }.map { it.bookShelf.bookName }

    @Test
    fun theMoreMenusFilterDialogShowsOnlyUpdatedBooks() {
        reader("filter@example.com", 1, 2)
        val (fragment, _) = openLibrary()
        AppScreen.waitUntil { names(fragment).size == 2 }
        fragment.mBinding.toolbar.menu.findItem(R.id.bookshelf_manager_more).actionView!!.performClick()
        // The more dialog is a child of the library fragment.
        val more = dialog(fragment.childFragmentManager, "LibraryMoreDialog")
        AppScreen.find(more.requireView(), fragment.getString(R.string.library_filter))!!.performClick()
        // The filter dialog is a child of the more dialog, so it is looked up in that dialog's
        // child fragment manager.
        val filter = dialog(more.childFragmentManager, "LibraryFilterDialog")
        filter.requireView().findViewById<View>(R.id.dialog_library_more_updated_today)!!.performClick()
        // no book on the new shelf has a new chapter
        AppScreen.waitUntil { names(fragment).isEmpty() && fragment.mViewModel.filter == 1 }
        // the choice closes both dialogs
        AppScreen.waitUntil { fragment.childFragmentManager.findFragmentByTag("LibraryMoreDialog") == null && !filter.isAdded }
    }

    @Test
    fun theFirstShelfShowsTheLongClickGuideOnceAndATapClosesIt() {
        // a signed-in reader's shelf waits for the cloud pull: recommended books that answer first wait for it
        reader("guide@example.com", 1)
        // Resets the guide flag after reader, so this run counts as the first shelf shown.
        RepositoryProvider.store.prefs.p("library:shelf_guide_shown", false)
        val (fragment, root) = openLibrary()
        // the guide comes a moment after the shelf shows
        AppScreen.waitUntil { later(); AppScreen.shows(root, guide) }
        (AppScreen.find(root, guide)!!.parent as View).performClick()
        AppScreen.waitUntil { !AppScreen.shows(root, guide) }
        // The tap must persist the shown flag in the library prefs.
        assertEquals(true, fragment.mViewModel.libraryPrefs.isShelfGuideShown())
        val (again, root2) = openLibrary()
        AppScreen.waitUntil { names(again).size == 1 }
        // Four 250 ms steps give one second in which a guide could appear; it must not.
        repeat(4) { later() }
        assertFalse(AppScreen.shows(root2, guide))
    }
}
