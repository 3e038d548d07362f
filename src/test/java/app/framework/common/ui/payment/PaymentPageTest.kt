/*
 * Tests the coin top-up page PayActivity, opened after launching and signing in, as Mine's
 * recharge button does. StandInPaymentClient decides what the store returns. setPurchase with
 * backend.pay makes a tap end in a paid purchase, and clearPurchases makes it end unpaid. The
 * tests read the balance from the server with refreshBalance and from the local user with
 * observeUser, and watch ShadowToast for the page's result messages.
 */
package app.framework.common.ui.payment

import android.app.Activity
import android.view.View
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import backend.pay
import com.meetstory.app.R
import group.deny.platform_api.payment.StandInPaymentClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaymentPageTest : BackendTestBase() {
    private fun serverCoins() = RepositoryProvider.getUserRepository().refreshBalance().blockingGet()
    /**
     * blockingFirst takes the user held locally now, so it shows whether the page updated the
     * local balance, not only the server's.
     */
    private fun coins() = RepositoryProvider.getUserRepository().observeUser().blockingFirst().coin

    /** Starts the app, signs in and opens the top-up page as Mine's recharge button does. */
    private fun openPage(): Activity {
        val main = AppScreen.launch()
        signIn()
        return Robolectric.buildActivity(PayActivity::class.java, PayActivity.newIntentRoute(main, "mine")).setup().get()
    }

    private fun click(root: View, text: String) {
        var view: View = AppScreen.find(root, text)!!
        // Climb from the product's text to the view that holds the click listener.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    @Test
    fun listsTheProductsAndAPaidPurchaseRaisesTheBalance() {
        backend.failWith = null
        val root = openPage().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "100 coins") && AppScreen.shows(root, "500 coins") }
        assertEquals(true, AppScreen.shows(root, "USD 4.99"))
        val before = serverCoins()
        StandInPaymentClient.setPurchase("coins_500", backend.pay("coins_500"))
        click(root, "500 coins")
        // The expected toast carries the new total: with 50 coins before, it would read 550.
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "Top-up complete: ${before + 500} coins in your balance." }
        assertEquals(before + 500, coins())
    }

    @Test
    fun anUnpaidPurchaseLeavesTheBalanceAndRestoreFindsNone() {
        backend.failWith = null
        StandInPaymentClient.clearPurchases()
        val activity = openPage()
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "100 coins") }
        val before = serverCoins()
        click(root, "100 coins")
        // With no purchase queued, the purchase ends unpaid, and the server balance must not move.
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "The payment was not completed; nothing was charged." }
        assertEquals(before, serverCoins())
        // Restore from the toolbar menu finds nothing, because no purchase is held.
        root.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.gp_menu_restore, 0)
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "No purchases to restore." }
    }

    @Test
    fun aServerErrorShowsTheErrorAndRetryLoadsTheProducts() {
        val main = AppScreen.launch()
        signIn()
        backend.failWith = 500
        // The page is built after failWith is set, so its first product load fails.
        val root = Robolectric.buildActivity(PayActivity::class.java, PayActivity.newIntentRoute(main, "mine"))
            .setup().get().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "server error") }
        backend.failWith = null
        root.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "100 coins") }
    }
}
