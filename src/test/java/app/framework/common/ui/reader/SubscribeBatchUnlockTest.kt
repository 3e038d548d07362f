/*
 * Tests the bulk unlock that starts at locked chapter 1207 of book 12: opening the batch sheet
 * from the chapter's charge dialog, buying ten chapters with enough balance, being sent to the
 * store without it, and a server error shown as a toast. lockedFrom1207 asks the account
 * repository directly, blocking on an io thread, so the server's list of chapters still to buy can
 * be compared before and after a UI action. openBatchSheet is shared by two tests and already
 * asserts the sheet's starting state.
 */
package app.framework.common.ui.reader

import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.payment.PayActivity
import com.meetstory.app.R
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SubscribeBatchUnlockTest : BackendTestBase() {
    /**
     * This is a blocking repository call. It returns the ids still offered for batch purchase from
     * 1207: ten before a purchase and none after it.
     */
    private fun lockedFrom1207() = RepositoryProvider.getAccountRepository().getBatchSubscribeChapterIds(12, 1207)
        .subscribeOn(Schedulers.io()).blockingGet()

    /** The reader at a locked chapter of book 12, its unlock sheet's bulk button, and the batch sheet with 10 picked. */
    private fun openBatchSheet(): Pair<ReaderActivity, View> {
        val activity = ReaderActivityTest.open(12, 1207)
        AppScreen.waitUntil { ReaderActivityTest.dialogView(activity, "ReaderChargeFragment") != null }
        ReaderActivityTest.dialogView(activity, "ReaderChargeFragment")!!.findViewById<View>(R.id.subscribe_button_unlock_bulk)!!.performClick()
        // The "10 chapters" count is the sign that the sheet has loaded its data with the next-10
        // option applied.
        AppScreen.waitUntil {
            ReaderActivityTest.dialogView(activity, "BatchSubscribeFragment")
                ?.findViewById<TextView>(R.id.unlock_real_count)?.text.toString() == "10 chapters"
        }
        val sheet = ReaderActivityTest.dialogView(activity, "BatchSubscribeFragment")!!
        assertTrue(sheet.findViewById<CheckedTextView>(R.id.unlock_next_10)!!.isChecked)
        assertTrue(!sheet.findViewById<View>(R.id.unlock_next_50)!!.isEnabled)
        assertEquals("50 coins", sheet.findViewById<TextView>(R.id.subscribe_no_discount_price)!!.text.toString())
        return activity to sheet
    }

    @Test
    fun aBatchOfTenUnlocksWithEnoughBalance() {
        signIn()
        assertEquals(10, lockedFrom1207().size)
        val (activity, sheet) = openBatchSheet()
        // the account's balance, as the chapter's answer gave it
        AppScreen.waitUntil { sheet.findViewById<TextView>(R.id.subscribe_balance)!!.text.toString() == "Balance: 50 coins, 24 bonus" }
        val button = sheet.findViewById<TextView>(R.id.subscribe_button)!!
        // With a balance that covers the 50-coin price, the button offers to unlock. The poor
        // account below gets the get-coins label instead.
        assertEquals(activity.getString(R.string.subscribe_button_unlock), button.text.toString())
        button.performClick()
        // The sheet closing marks the purchase as done. After it, the server's list is empty and
        // the local coin count is checked.
        AppScreen.waitUntil { ReaderActivityTest.dialogView(activity, "BatchSubscribeFragment") == null }
        assertEquals(emptyList<Int>(), lockedFrom1207())
        // The 50-coin balance minus the 50-coin price leaves 0 coins, which storeInfo is polled
        // for. The 24 bonus plays no part in this check.
        AppScreen.waitUntil { RepositoryProvider.storeInfo?.coin == 0 }
        // the reader shows the chapter it was on, its unlock sheet closed
        val view = ReaderActivityTest.pageView(activity)
        // The wait needs all three at once: the current chapter is unlocked, its content is ready,
        // and the charge dialog is gone.
        AppScreen.waitUntil { !view.currentChapter.locked && view.currentChapter.isReady() && ReaderActivityTest.dialogView(activity, "ReaderChargeFragment") == null }
        assertTrue(view.currentChapter.content.startsWith("Quiet Engines, Chapter 7."))
    }

    @Test
    fun aBatchIsRefusedWithoutBalanceAndOffersTheStore() {
        // This account's balance does not cover the batch, so the same sheet shows the get-coins
        // label.
        signIn("poor@example.com")
        val (activity, sheet) = openBatchSheet()
        val button = sheet.findViewById<TextView>(R.id.subscribe_button)!!
        assertEquals(activity.getString(R.string.subscribe_button_get_coins), button.text.toString())
        button.performClick()
        // The click only starts PayActivity. The server list is read again to show that nothing
        // was unlocked.
        assertEquals(PayActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(10, lockedFrom1207().size)
    }

    @Test
    fun aServerErrorIsShownOnTheSheet() {
        signIn("late@example.com")
        val activity = ReaderActivityTest.open(12, 1207)
        AppScreen.waitUntil { ReaderActivityTest.dialogView(activity, "ReaderChargeFragment") != null }
        // The failure is switched on only after the charge dialog has loaded, so just the bulk
        // request fails. The finally block clears it even if the wait throws.
        backend.failWith = 500
        try {
            ReaderActivityTest.dialogView(activity, "ReaderChargeFragment")!!.findViewById<View>(R.id.subscribe_button_unlock_bulk)!!.performClick()
            AppScreen.waitUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "server error" }
        } finally {
            backend.failWith = null
        }
    }
}
