/*
 * Covers what happens when the reader is left: pausing and stopping the activity makes the report
 * view model publish the time read, and backing out shows a retain offer on the first exit only.
 * The companion's open helper returns the set-up ActivityController rather than the activity, so
 * one test can drive lifecycle steps directly. In both tests each step polls with
 * AppScreen.waitUntil, because chapter loading and the dialogs arrive asynchronously.
 */
package app.framework.common.ui.reader

import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import group.deny.app.reader.BookPageView2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ReaderReportRetainTest : BackendTestBase() {
    companion object {
        /**
         * The controller has already been through setup, so callers either call get for the
         * activity or move it on through pause and stop.
         */
        fun open(bookId: Int, chapterId: Int) = Robolectric.buildActivity(ReaderActivity::class.java,
            ReaderActivity.navigator.createIntent(RuntimeEnvironment.getApplication(), bookId, chapterId)).setup()
    }

    @Test
    fun leavingTheReaderReportsTheTimeRead() {
        signIn()
        val controller = open(2, 202)
        val reader = controller.get().supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment
        val page = controller.get().findViewById<BookPageView2>(R.id.reader_view)!!
        AppScreen.waitUntil { page.currentChapter?.isReady() == true }
        // Sleeping just over two seconds makes a report of at least 2 seconds possible.
        Thread.sleep(2100)
        // Pausing and then stopping is what makes the result appear; the wait below polls the
        // subject until it holds a value.
        controller.pause().stop()
        AppScreen.waitUntil { reader.reportViewModel.resultSubject.value != null }
        val report = reader.reportViewModel.resultSubject.value!!.data!!
        assertTrue(report.seconds >= 2)
        // This is the only session read in the test, so the session's seconds are expected to
        // equal the total.
        assertEquals(report.seconds, report.total)
    }

    @Test
    fun theRetainOfferShowsOnLeavingOnceADay() {
        signIn()
        // The same book is left twice in one test. On pass 0 the offer must show; on pass 1 it
        // must not.
        repeat(2) { time ->
            val activity = open(3, 301).get()
            val reader = activity.supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment
            val page = activity.findViewById<BookPageView2>(R.id.reader_view)!!
            AppScreen.waitUntil { page.currentChapter?.isReady() == true }
            Thread.sleep(300)
            activity.onBackPressed()
            AppScreen.waitUntil { reader.childFragmentManager.findFragmentByTag("AddToLibraryDialog")?.view != null }
            // The left button of the add-to-library dialog is clicked so the exit goes on past
            // that dialog.
            reader.childFragmentManager.findFragmentByTag("AddToLibraryDialog")!!.requireView()
                .findViewById<android.view.View>(R.id.left_btn)!!.performClick()
            // On pass 1 the wait ends at once, because no offer is expected there. The lookup
            // below must then find nothing.
            AppScreen.waitUntil { time == 1 || reader.childFragmentManager.findFragmentByTag("RetainDialog")?.view != null }
            val offer = reader.childFragmentManager.findFragmentByTag("RetainDialog")
            if (time == 0) {
                assertTrue(AppScreen.shows(offer!!.requireView(), "USD 3.99"))
                // While the offer is shown the activity is not finishing. Closing the offer lets
                // the exit finish, and this is polled at the end of each pass.
                assertTrue(!activity.isFinishing)
                offer.requireView().findViewById<android.view.View>(R.id.iv_close)!!.performClick()
            } else {
                assertNull(offer)
            }
            AppScreen.waitUntil { activity.isFinishing }
        }
    }
}
