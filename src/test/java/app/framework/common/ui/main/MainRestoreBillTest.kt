/*
 * Checks that a purchase the payment client still holds at launch is credited on the server
 * exactly once. The test signs in, records the balance and queues a paid coins_100 purchase. It
 * relaunches until the balance rises by 100, then relaunches again and confirms the balance stays
 * there.
 */
package app.framework.common.ui.main

import app.framework.common.injection.RepositoryProvider
import backend.pay
import group.deny.platform_api.payment.StandInPaymentClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainRestoreBillTest : BackendTestBase() {
    private fun serverCoins() = RepositoryProvider.getUserRepository().refreshBalance().blockingGet()

    @Test
    fun aPaidPurchaseTheStoreStillHoldsIsCompletedWhenTheAppStarts() {
        AppScreen.launch()
        signIn()
        val before = serverCoins()
        StandInPaymentClient.setPurchase("coins_100", backend.pay("coins_100"))
        AppScreen.launch()
        AppScreen.waitUntil { serverCoins() == before + 100 }
        // completed once: the next start finds nothing to restore
        AppScreen.launch()
        // Nothing is awaited here, so a fixed pause gives a second, unwanted credit time to reach
        // the server before the check.
        Thread.sleep(300)
        org.junit.Assert.assertEquals(before + 100, serverCoins())
    }
}
