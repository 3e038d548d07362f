/*
 * Tests the detail page against the test backend and the local shelf database. Each test reaches
 * the page the way a reader would, either by a tap in the Home feed or by a deep-link intent. It
 * then polls the view tree or the database until the expected state appears. The shelf tests read
 * and write book_shelf rows directly on the io scheduler and block for the result, so the stored
 * state is checked apart from the screen. The score test attaches its observer before the page
 * resumes, so it sees the first value.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.net.Uri
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The detail page is tall: the screen is made tall enough to show it whole. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class BookDetailTest : BackendTestBase() {
    @Test
    fun aBookTappedOnHomeShowsItsDetail() {
        // openFromHome returns whichever activity the tap's intent resolves to; the next line
        // checks that it is the detail activity.
        val detail = DetailScreen.openFromHome()
        assertEquals(BookDetailActivity::class.java, detail.javaClass)
        val root = detail.window.decorView
        AppScreen.waitUntil {
            // All four texts come from the backend's data: the title, the title-by-author line,
            // the latest chapter and another book's title.
            AppScreen.shows(root, "The Silent Harbor") && AppScreen.shows(root, "The Silent Harbor by Mara Quill.") &&
                AppScreen.shows(root, "Chapter 6") && AppScreen.shows(root, "Ashes of the North")
        }
    }

    @Test
    fun addToLibraryAndTakeItOutAgain() {
        val detail = DetailScreen.openFromHome()
        val root = detail.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Chapter 6") }
        val store = RepositoryProvider.store
        // Reads the current user's shelf row for book "1". The query runs on the io scheduler and
        // blockingGet waits for it, which keeps the database work off the main thread. The result
        // is null when the book is not shelved.
        val shelf = {
            io.reactivex.Single.fromCallable { listOfNotNull(store.local.database.bookShelfDao().getBook(store.userId(), "1")) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().firstOrNull()
        }
        assertNull(shelf())
        // The add-to-library button toggles. The first tap shelves the book, and the second
        // removes it. Each wait requires the stored row and the fragment's inLibrary flag to
        // agree.
        root.findViewById<android.view.View>(R.id.cl_add_library)!!.performClick()
        val page = (detail as BookDetailActivity).supportFragmentManager.fragments.first() as BookDetailFragment
        AppScreen.waitUntil { shelf() != null && page.inLibrary }
        root.findViewById<android.view.View>(R.id.cl_add_library)!!.performClick()
        AppScreen.waitUntil { shelf() == null && !page.inLibrary }
    }

    @Test
    fun aGuestsBookPageAsksForTheGuestsScoreAndStartsNoSignInAlert() {
        // Builds the activity by hand and stops after start, so the test observer is subscribed to
        // the score stream before resume. No one is signed in.
        val page = org.robolectric.Robolectric.buildActivity(BookDetailActivity::class.java, DetailScreen.tapOnHome()).create().start()
        val score = (page.get().supportFragmentManager.fragments.first() as BookDetailFragment).scoreViewModel().score().test()
        page.resume().visible()
        AppScreen.waitUntil { score.values().isNotEmpty() }
        // single() requires exactly one emitted value, and for a guest that value has isScore
        // false.
        assertEquals(false, score.values().single().data?.isScore)
        // No activity was started, so a guest's page does not open sign-in by itself.
        assertNull(org.robolectric.Shadows.shadowOf(page.get().application).nextStartedActivity)
    }

    @Test
    fun aBookTheServerDoesNotHaveShowsTheErrorState() {
        val app = RuntimeEnvironment.getApplication()
        // A deep link to book 999, which the backend does not have. The intent has no component,
        // so follow resolves it through the package manager.
        val link = Intent("example.intent.action.NAVIGATION", Uri.parse("meetstory://app/novel/detail/999"))
            .setPackage(app.packageName).addCategory(Intent.CATEGORY_DEFAULT)
        val root = DetailScreen.follow(link).window.decorView
        AppScreen.waitUntil { root.findViewById<android.view.View>(R.id.state_error_retry)?.isShown == true }
        // The error state shows the something_went_wrong string besides the retry view.
        assertNotNull(AppScreen.find(root, app.getString(R.string.something_went_wrong)))
    }

    @Test
    fun openingAShelfBookClearsItsUpdatedMark() {
        val store = RepositoryProvider.store
        val db = store.local.database
        val mark = {
            io.reactivex.Single.fromCallable { listOfNotNull(db.bookShelfDao().getBook(store.userId(), "1")) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet().firstOrNull()?.bookUpdateState
        }
        val first = DetailScreen.openFromHome()
        AppScreen.waitUntil { AppScreen.shows(first.window.decorView, "Chapter 6") }
        first.window.decorView.findViewById<android.view.View>(R.id.cl_add_library)!!.performClick()
        // A freshly shelved book's update mark reads false.
        AppScreen.waitUntil { mark() == false }
        // Sets the mark directly in the table, bypassing the app. This runs on the io scheduler,
        // and the test blocks until the write is done, so the next read sees true.
        io.reactivex.Completable.fromAction {
            db.openHelper.writableDatabase.execSQL("update book_shelf set bookUpdateState = 1 where bookId = ?", arrayOf<Any>(1))
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait()
        assertEquals(true, mark())
        // Opening the page again from Home must reset the stored mark to false.
        DetailScreen.openFromHome()
        AppScreen.waitUntil { mark() == false }
    }
}
