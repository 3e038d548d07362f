/*
 * Tests the data repositories directly against a local test backend, with no UI. Each test starts
 * the backend, puts a new `AppStore` into `RepositoryProvider`, and takes the auth and user
 * repositories from it; the backend is stopped after the test. The helpers block on `Single`s on
 * the io scheduler, poll with `until` for store changes that arrive later, and pull the server
 * error code out of a failed call. The tests cover e-mail code login, refusals, token expiry,
 * sign-in with the Google auth type, VIP and premium data, and purchases.
 */
package com.elritix.data

import app.framework.common.injection.RepositoryProvider

import android.app.Application
import androidx.fragment.app.FragmentActivity
import backend.Backend
import backend.emailCodes
import backend.pay
import com.elritix.common.exception.ResolvedErrorException
import com.elritix.common.network.NetworkClient
import group.deny.snsauth.AuthManager
import group.deny.snsauth.AuthType
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountRepositoriesTest {
    /**
     * Each test instance gets its own backend.
     */
    private val backend = Backend()
    private lateinit var store: AppStore
    private lateinit var auth: AuthDataRepository
    private lateinit var user: UserDataRepository

    @Before
    fun setUp() {
        backend.start()
        store = AppStore(RuntimeEnvironment.getApplication(), NetworkClient())
        // Replacing the provider's store means every repository taken after this uses this test's
        // store.
        RepositoryProvider.store = store
        auth = RepositoryProvider.getAuthRepository() as AuthDataRepository
        user = RepositoryProvider.getUserRepository() as UserDataRepository
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs the `Single` on the io scheduler and blocks for its value.
     */
    private fun <T : Any> Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Returns the cause of what the blocking call throws, as a `ResolvedErrorException`; if the
     * call succeeds, the cast of null throws and the test fails.
     */
    private fun error(single: Single<*>) = runCatching { single.get() }.exceptionOrNull()?.cause as ResolvedErrorException

    private fun until(done: () -> Boolean) {
        // 250 tries at 20 ms apart give about five seconds before it times out.
        repeat(250) { if (done()) return; Thread.sleep(20) }
        throw AssertionError("timed out")
    }

    private fun login(email: String = "reader@example.com") {
        auth.sendNoLoginCode(email, "login").get()
        // Logs in with the code the backend stored and asserts that the call yields false.
        assertEquals(false, auth.emailCodeLogin(email, backend.emailCodes.getValue(email)).get())
        // The store's user id is set later, so it is polled.
        until { store.userId != 0 }
    }

    @Test
    fun emailCodeLoginSignsInAndUserInfoFollowsTheToken() {
        login()
        assertEquals(1, store.userId)
        user.getUserInfo().blockingAwait()
        assertEquals(listOf("Reader", 50), user.observeUser().blockingFirst().let { listOf(it.nick, it.coin) })
        auth.logout().blockingAwait()
        // Logging out empties the store.
        assertEquals(0, store.getStoreCount())
    }

    @Test
    fun wrongCodeIsRefused() {
        auth.sendNoLoginCode("reader@example.com", "login").get()
        // A code of "0" is refused with 4001 and no token is stored.
        assertEquals(4001, error(auth.emailCodeLogin("reader@example.com", "0")).code)
        assertEquals(null, store.token)
    }

    @Test
    fun expiredTokenSignsOut() {
        login()
        backend.tokens.clear()
        // With the backend's tokens cleared, the next call fails with 5003.
        assertEquals(5003, error(user.refreshBalance()).code)
        // After the 5003 the store clears the user and token, and the test polls for both.
        until { store.user == null && store.token == null }
    }

    @Test
    fun thirdPartyLoginNeedsAnAccountOfTheSignInService() {
        // A token the backend does not know is refused with 4003.
        assertEquals(4003, error(auth.loginWithGoogle("made-up")).code)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = AuthManager(activity.supportFragmentManager, AuthManager.Builder(activity.supportFragmentManager))
        var token = ""
        // The success callback keeps the token that the sign-in result carries.
        manager.onSignInSuccessful = { result, _ -> token = result.getValue("token") }
        // `handToken` supplies the token that `doLogin` returns for the Google type.
        AuthManager.handToken(AuthType.AUTH_TYPE_GOOGLE, "google-reader")
        manager.doLogin(AuthType.AUTH_TYPE_GOOGLE)
        assertEquals(false, auth.loginWithGoogle(token).get())
        until { store.userId == 1 }
        // The signed-in account lists "google" as its only bound site.
        assertEquals(listOf("google"), user.loadBindAccounts().get().accounts.map { it.site })
    }

    @Test
    fun vipAndPremiumOfTheSignedInUser() {
        login()
        val vip = RepositoryProvider.getVipRepository() as VipDataRepository
        assertEquals("vip_month", vip.getUserVipOwner().get().skuId)
        // Reading the VIP owner also marks the store as VIP and caches the info.
        assertTrue(store.isVip)
        assertEquals("vip_month", vip.getCachedVipInfo()?.skuId)
        assertEquals(listOf(7, 8), (RepositoryProvider.getAccountRepository() as AccountDataRepository).getPremiumList(0).get().map { it.id })
    }

    @Test
    fun onlyAPaidPurchaseCompletesItsOrderAndAddsTheCoins() {
        login()
        val purchase = RepositoryProvider.getPurchaseRepository() as PurchaseDataRepository
        assertEquals(listOf("coins_100", "coins_500"), purchase.getProductList("googleplay", "app").get().map { it.productId })
        val order = purchase.createOrder("coins_100", "googleplay", 1, null, null, null).get()
        // An order with the "unpaid" token cannot complete: 6001.
        assertEquals(6001, error(purchase.completeOrder(order.id, "coins_100", "unpaid", null, null)).code)
        val token = backend.pay("coins_100")
        // `saveBill` returns no `Single`, so it is wrapped to run on the io scheduler.
        Single.fromCallable { purchase.saveBill(order.id, "coins_100", token, null) }.get()
        assertEquals(listOf(order.id), Single.fromCallable { purchase.getCachedOrders() }.get().map { it.id })
        // 150 is the 50 coins seen at sign-in plus 100.
        assertEquals(150, purchase.completeOrder(order.id, "coins_100", token, null, null).get().coin)
        // A completed order is removed from the cached orders.
        assertTrue(Single.fromCallable { purchase.getCachedOrders() }.get().isEmpty())
        assertEquals(150, user.refreshBalance().get())
    }
}
