/*
 * Tests the detail page's gift dialog against the test backend. openGifts signs in and opens the
 * page from Home, then clicks the gift button. It polls the page fragment's child fragments until
 * the dialog is added and its balance text has loaded, and returns the activity and dialog. The
 * tests then choose an item by its label and press Send. A send the reader can afford closes the
 * dialog and shows a toast. A send above the coin balance or the tickets left keeps the dialog
 * open and shows a refusal toast. A guest's tap opens the login screen instead.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import androidx.fragment.app.Fragment
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The gift pack and vote tickets, opened from the detail page's gift button after sign-in. */
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class BookDetailGiftTest : BackendTestBase() {
    /**
     * Signing in comes first because a guest's tap on the gift button starts the login activity
     * and adds no dialog. The dialog is searched for in the first fragment's child manager, since
     * the detail page fragment shows it.
     */
    private fun openGifts(): Pair<BookDetailActivity, Fragment> {
        signIn()
        val detail = DetailScreen.openFromHome() as BookDetailActivity
        detail.findViewById<View>(R.id.send_gift)!!.performClick()
        val page = detail.supportFragmentManager.fragments.first()
        var dialog: Fragment? = null
        // The wait passes only once the balance text starts with "Balance", so the dialog's data
        // has arrived before any item is tapped. Each poll reassigns dialog, so the value returned
        // is the one from the passing check.
        DetailScreen.waitLong {
            dialog = page.childFragmentManager.fragments.firstOrNull { it is GiftsPackVoteFragmentDialog }
            dialog?.view?.findViewById<android.widget.TextView>(R.id.gift_pack_balance)?.text?.startsWith("Balance") == true
        }
        return detail to dialog!!
    }

    /**
     * Clicks the view in the dialog that AppScreen.find finds for that text; the !! fails the test
     * at once if the label is absent.
     */
    private fun tap(dialog: Fragment, text: String) = AppScreen.find(dialog.requireView(), text)!!.performClick()

    @Test
    fun aGiftIsSentAndItsGiverLeadsTheFans() {
        val (detail, dialog) = openGifts()
        tap(dialog, "Flower · 10 coins")
        tap(dialog, "Send")
        // The toast and the dialog's removal are both polled, since neither is shown the moment
        // Send is clicked.
        DetailScreen.waitLong { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.gift_pack_sent) }
        DetailScreen.waitLong { !dialog.isAdded }
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.gift_success_frame)!!.visibility)
        // The clickable ancestor of the received count opens the fans page, which follow starts
        // from the intent the detail activity queued.
        DetailScreen.view(detail, "580 gifts received").performClick()
        val fans = DetailScreen.follow(shadowOf(detail).nextStartedActivity).window.decorView
        DetailScreen.waitLong { AppScreen.shows(fans, "Reader") }
        // The top three side by side, then the others in order with what each gave.
        listOf("Mira", "Tobias", "Lena", "300 coins", "Oskar", "20 coins", "10 coins").forEach { assertTrue(it, AppScreen.shows(fans, it)) }
    }

    @Test
    fun theFansPageRetriesAFailedLoad() {
        // No sign-in here, so the fans page is opened by a guest.
        val detail = DetailScreen.openFromHome() as BookDetailActivity
        DetailScreen.waitLong { detail.findViewById<View>(R.id.received_text)?.isShown == true }
        var fansItem: View = detail.findViewById(R.id.received_text)!!
        // Climbs from the count text to its nearest ancestor with a click listener, the row that
        // opens the fans page.
        while (!fansItem.hasOnClickListeners()) fansItem = fansItem.parent as View
        // With failWith set to 500 the fans page's first load fails, which the wait below confirms
        // by the retry view being shown.
        backend.failWith = 500
        fansItem.performClick()
        val fans = DetailScreen.follow(shadowOf(detail).nextStartedActivity).window.decorView
        DetailScreen.waitLong { fans.findViewById<View>(R.id.state_error_retry)?.isShown == true }
        // Clearing the failure before the retry tap lets the second load succeed and fill the
        // list.
        backend.failWith = null
        fans.findViewById<View>(R.id.state_error_retry)!!.performClick()
        DetailScreen.waitLong { AppScreen.shows(fans, "Mira") }
    }

    @Test
    fun aGiftBeyondTheBalanceIsRefused() {
        val (detail, dialog) = openGifts()
        // The castle costs more than this reader's balance, so the refusal toast is checked
        // without waiting and the dialog stays added.
        tap(dialog, "Castle · 100 coins")
        tap(dialog, "Send")
        assertEquals(detail.getString(R.string.insufficient_balance), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
    }

    @Test
    fun voteTicketsAreGivenWithinTheTicketsLeft() {
        val (detail, dialog) = openGifts()
        // Switches the dialog to its vote tab, which shows 3 tickets left for this reader.
        tap(dialog, "Vote tickets")
        DetailScreen.waitLong { AppScreen.shows(dialog.requireView(), "Vote tickets: 3") }
        // Five tickets are more than the three left, so the send is refused at once. One ticket
        // fits, so the second send closes the dialog.
        tap(dialog, "Vote · 5 tickets")
        tap(dialog, "Send")
        assertEquals(detail.getString(R.string.insufficient_tickets), ShadowToast.getTextOfLatestToast())
        tap(dialog, "Vote · 1 tickets")
        tap(dialog, "Send")
        DetailScreen.waitLong { !dialog.isAdded }
        assertEquals(detail.getString(R.string.gift_pack_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGuestIsSentToLoginFirst() {
        val detail = DetailScreen.openFromHome() as BookDetailActivity
        detail.findViewById<View>(R.id.send_gift)!!.performClick()
        // The queued intent targets the login activity, and the page fragment never gets the gift
        // dialog.
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component?.className)
        assertTrue(detail.supportFragmentManager.fragments.first().childFragmentManager.fragments.none { it is GiftsPackVoteFragmentDialog })
    }
}
