/*
 * Drives the payment sheet, PaymentDialogFragment, end to end against the backend. Each test opens
 * it over a chapter through openSheet, which waits for the pay button, then taps a row or the pay
 * button and checks the balance, the fragment result, a toast or the loading dialog. Purchases are
 * set on StandInPaymentClient before the tap. serverCoins is read after the sheet shows, so it
 * gives the balance before payment. A paid order reports the new balance under the result key
 * "coin" and removes the sheet; an unpaid one leaves the sheet added.
 */
package app.framework.common.ui.payment.dialog

import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import backend.pay
import group.deny.platform_api.payment.StandInPaymentClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentDialogTest : BackendTestBase() {
    /** The balance the server keeps (read into the stored account) and the one the screens show. */
    private fun serverCoins() = RepositoryProvider.getUserRepository().refreshBalance().blockingGet()
    private fun coins() = RepositoryProvider.getUserRepository().observeUser().blockingFirst().coin

    /** Opens the sheet over a chapter of book 1 as the reader does, signed in, and waits for its pay button. */
    private fun openSheet(
        sheet: PaymentDialogFragment = PaymentDialogFragment.newInstance(1, chapterId = "11", sourcePage = "reader"),
        button: String = "Pay USD 0.99"
    ): Pair<FragmentActivity, PaymentDialogFragment> {
        val activity = AppScreen.launch() as FragmentActivity
        signIn()
        sheet.show(activity.supportFragmentManager, "PaymentDialogFragment")
        // The sheet fills in its products asynchronously, so callers may only tap once the
        // expected pay label is on screen; the default label is the one the coins_100 purchase
        // tests tap.
        AppScreen.waitUntil { sheet.view?.let { AppScreen.shows(it, button) } == true }
        return activity to sheet
    }

    @Test
    fun aTappedProductIsChosenAndThePayButtonTakesItsPrice() {
        val (_, sheet) = openSheet()
        var row = AppScreen.find(sheet.requireView(), "USD 4.99")!!
        // The price text sits inside the clickable row, so the walk climbs parents until one has a
        // click listener; it throws a ClassCastException if it reaches a parent that is not a View
        // first.
        while (!row.hasOnClickListeners()) row = row.parent as android.view.View
        row.performClick()
        AppScreen.waitUntil { AppScreen.shows(sheet.requireView(), "Pay USD 4.99") }
    }

    @Test
    fun aPaidPurchaseCompletesTheOrderAndRaisesTheBalance() {
        val (activity, sheet) = openSheet()
        val before = serverCoins()
        var result: Int? = null
        // Registered before the tap so the result, posted with the sheet's tag as request key,
        // cannot be missed; e.g. a balance of 50 before must report 150.
        activity.supportFragmentManager.setFragmentResultListener("PaymentDialogFragment", activity) { _, bundle ->
            result = bundle.getInt("coin")
        }
        StandInPaymentClient.setPurchase("coins_100", backend.pay("coins_100"))
        AppScreen.find(sheet.requireView(), "Pay USD 0.99")!!.performClick()
        // Both must hold: the result has arrived and the sheet has dismissed itself.
        AppScreen.waitUntil { result != null && !sheet.isAdded }
        assertEquals(before + 100, result)
        assertEquals(before + 100, coins())
    }

    @Test
    fun anUnpaidPurchaseCompletesNothingAndSaysSo() {
        // Cleared before the sheet opens, so the pay tap has no purchase to complete.
        StandInPaymentClient.clearPurchases()
        val (_, sheet) = openSheet()
        val before = serverCoins()
        AppScreen.find(sheet.requireView(), "Pay USD 0.99")!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "The payment was not completed; nothing was charged." }
        assertEquals(before, coins())
        assertEquals(true, sheet.isAdded)
    }

    @Test
    fun closingTheSheetWhileTheOrderIsMadeClosesItsLoading() {
        val (activity, sheet) = openSheet()
        AppScreen.find(sheet.requireView(), "Pay USD 0.99")!!.performClick()
        val loading = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // Checked right after the tap, while the order is still being made.
        assertEquals(true, loading is PaymentLoadingDialog && loading.isShowing)
        sheet.dismiss()
        // Runs the dismissal now, so the sheet's teardown has closed the loading dialog by the
        // next assert.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(false, loading.isShowing)
    }

    @Test
    fun theFuelBagSceneSellsTheOneProductAtTheGivenPrice() {
        val fuelBag = PaymentDialogFragment.newInstance(1, "11", "reader", "fuel_bag_1", scene = 4, price = "1.99", currency = "USD")
        val (_, sheet) = openSheet(fuelBag, "Pay USD 1.99")
        // In this scene the sheet sells only the product it was given, so the coin rows of the
        // default list are absent.
        assertEquals(false, AppScreen.shows(sheet.requireView(), "100 coins"))
        val before = serverCoins()
        StandInPaymentClient.setPurchase("fuel_bag_1", backend.pay("fuel_bag_1"))
        AppScreen.find(sheet.requireView(), "Pay USD 1.99")!!.performClick()
        AppScreen.waitUntil { !sheet.isAdded }
        // The fuel bag raises the balance by 200 coins, twice the coins_100 package, through the
        // same purchase path.
        assertEquals(before + 200, coins())
    }
}
