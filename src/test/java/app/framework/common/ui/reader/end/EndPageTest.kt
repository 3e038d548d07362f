/*
 * Covers the page shown after a book's last chapter: reaching it through the reader, its
 * recommendations and read-now button, the rating dialog, the vote dialog, claiming a coupon, and
 * the error state. readToTheEnd goes through the real reader: it unlocks chapter 106 of book 1,
 * turns pages until an activity start is recorded, and builds EndActivity from that intent.
 * openEnd skips the reader and builds EndActivity directly with book_id 1. Results arrive
 * asynchronously, so checks poll with AppScreen.waitUntil.
 */
package app.framework.common.ui.reader.end

import android.view.View
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.ReaderActivityTest
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class EndPageTest : BackendTestBase() {
    /** Reads the last chapter of book 1 (unlocked with the reader's coins) and turns past its last page. */
    private fun readToTheEnd(): EndActivity {
        signIn()
        val reader = ReaderActivityTest.open(1, 106)
        val view = ReaderActivityTest.pageView(reader)
        AppScreen.waitUntil { ReaderActivityTest.dialogView(reader, "ReaderChargeFragment") != null }
        // The charge dialog's unlock button pays for chapter 106. The wait below needs it open,
        // unlocked and ready before any page is turned.
        ReaderActivityTest.dialogView(reader, "ReaderChargeFragment")!!.findViewById<View>(R.id.subscribe_unlock)!!.performClick()
        AppScreen.waitUntil { view.currentChapter?.chapterId == 106 && !view.currentChapter.locked && view.currentChapter.isReady() }
        // nextStartedActivity takes the intent off Robolectric's queue, so the first non-null one
        // is kept in next rather than read again.
        var next = shadowOf(reader).nextStartedActivity
        repeat(50) {
            if (next == null) {
                // Taps 10 px from the right edge to turn a page, and stops once an activity has
                // started. If 50 taps are not enough, next stays null and the check below throws.
                ReaderActivityTest.tap(view, view.width - 10f)
                next = shadowOf(reader).nextStartedActivity
            }
        }
        assertEquals(EndActivity::class.java.name, next!!.component!!.className)
        // Building from the recorded intent gives the end page the extras the reader set.
        return Robolectric.buildActivity(EndActivity::class.java, next).setup().get()
    }

    @Test
    fun theEndOfABookShowsItsRecommendationsAndReadNowOpensTheChosenOne() {
        // Clears any failure so the end page loads its recommendations.
        backend.failWith = null
        val end = readToTheEnd()
        val root = end.window.decorView
        val readNow = end.findViewById<View>(R.id.read_now)!!
        AppScreen.waitUntil { AppScreen.shows(root, "A Garden in Winter") && readNow.visibility == View.VISIBLE }
        // The status row comes in above the rows shown first.
        end.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.epoxy_recycler_view)!!.scrollToPosition(0)
        AppScreen.waitUntil { AppScreen.shows(root, end.getString(R.string.status_text_to_be_continue)) }
        // A tap on the second cover of the carousel chooses that book.
        val carousel = end.findViewById<View>(R.id.epoxy_recycler_view)!!.let { findCarousel(it)!! }
        // Child 1 is the second cover. Its title showing confirms the choice before read-now is
        // pressed.
        carousel.getChildAt(1).performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "The Last Courier") }
        readNow.performClick()
        val reader = shadowOf(end).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, reader.component!!.className)
        // The chosen book's id arrives as the string "6", with reader_end as the source page.
        assertEquals("6", reader.getStringExtra("book_id"))
        assertEquals("reader_end", reader.getStringExtra("source_page"))
    }

    @Test
    fun theEndAsksForARatingAndItsCloseClosesIt() {
        val end = openEnd()
        // The fragments are queried again on each call, so the dialog's removal shows as null.
        fun rateDialog() = end.supportFragmentManager.fragments
            .filterIsInstance<app.framework.common.ui.reader.dialog.end.RateDialog>().firstOrNull()
        AppScreen.waitUntil { rateDialog()?.view?.isShown == true }
        rateDialog()!!.requireView().findViewById<View>(R.id.rate_close)!!.performClick()
        AppScreen.waitUntil { rateDialog() == null }
    }

    @Test
    fun theVoteButtonOpensTheGiftAndVoteDialogOnTheEndPage() {
        val end = openEnd()
        // The second action button can appear only after the page has loaded, so it is waited for
        // before the click.
        AppScreen.waitUntil { end.findViewById<View>(R.id.second_action) != null }
        end.findViewById<View>(R.id.second_action)!!.performClick()
        // The dialog goes on the end page's own fragment manager (bookdetail/ClickDispatcher 18, then the page's kind 19).
        val page = end.supportFragmentManager.fragments.first { it is EndFragment }
        AppScreen.waitUntil { page.childFragmentManager.fragments.any { it is app.framework.common.ui.gift.GiftsPackVoteFragmentDialog } }
    }

    @Test
    fun aClaimedCouponTurnsItsButtonToStartReading() {
        val end = openEnd()
        val root = end.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, end.getString(R.string.claim)) }
        // The claim button is found by its text, and success is seen when that spot shows the
        // start-reading label.
        AppScreen.find(root, end.getString(R.string.claim))!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, end.getString(R.string.detail_start_reading)) }
    }

    /** Signs in and opens the end page of book 1, as the reader does once the last page is passed. */
    private fun openEnd(): EndActivity {
        signIn()
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), EndActivity::class.java)
            .putExtra("book_id", 1)
        return Robolectric.buildActivity(EndActivity::class.java, intent).setup().get()
    }

    /**
     * Returns the first CarouselNoSnap in depth-first order, or null if none is found.
     */
    private fun findCarousel(view: View): app.framework.common.ui.home.model_helpers.CarouselNoSnap? = when (view) {
        is app.framework.common.ui.home.model_helpers.CarouselNoSnap -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findCarousel(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aServerErrorShowsTheMessageAndNoReadNow() {
        signIn()
        // The failure is set before the end page is built, so its first load fails. Any toast ends
        // the wait, and read-now must stay hidden.
        backend.failWith = 500
        val intent = android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), EndActivity::class.java)
            .putExtra("book_id", 1)
        val end = Robolectric.buildActivity(EndActivity::class.java, intent).setup().get()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertFalse(end.findViewById<View>(R.id.read_now)!!.isShown)
        backend.failWith = null
    }
}
