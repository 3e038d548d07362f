/*
 * Drives the app's ads from a signed-in launch and waits until AdManager has an ad loaded for a
 * page. The tests then check four things: the plug-screen interstitial on a return from the
 * background, no interstitial after another app page, the app going on with no fill, and the
 * check-in rewarded ad paying once. Each test fills its own StandInAds units. noAds resets them
 * and restores the config route after every test.
 */
package app.framework.common.ads

import android.app.Activity
import android.content.Intent
import app.framework.common.ads.interstitial.InterstitialAdMobActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import backend.AccountRoutes
import com.elritix.data.AdsDataRepository
import com.google.android.gms.ads.StandInAds
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * Ads from the app's start, for the signed-in reader (user 1), whose ads config names the plug-screen
 * interstitial and the check-in rewarded ad: the stand-in serves an ad only where the test fills its unit.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest : BackendTestBase() {
    /**
     * The backend's own configs handler, kept so a test can wrap it and noAds can put it back.
     */
    private val adsConfigRoute = backend.routes.getValue("getUserAdsConfig")

    @After
    fun noAds() {
        StandInAds.reset()
        // Restores the route a test may have wrapped with a latch.
        backend.routes["getUserAdsConfig"] = adsConfigRoute
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchSignedIn(): ActivityController<Activity> {
        signIn()
        RepositoryProvider.getSystemRepository().markNotFirstOpen() // a returning user, who agreed to the privacy agreement
        // Drops Glide's process-wide instance before the new launch.
        com.bumptech.glide.Glide.tearDown()
        val app = RuntimeEnvironment.getApplication()
        // Starts whichever activity the package's launch intent names; setup() runs it through to
        // resumed.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    /**
     * A page counts as loaded when AdManager's consumeAdByPage2 returns an ad for it.
     */
    private fun loaded(page: String) = AdManager.instance.consumeAdByPage2(page, false) != null

    /**
     * Reads the stored configs on the io scheduler and returns the page's first entry; throws if
     * no entry matches.
     */
    private fun config(page: String) = (RepositoryProvider.getAdsRepository() as AdsDataRepository).getAllConfigFlow()
        .subscribeOn(Schedulers.io()).blockingFirst().first { it.page == page }

    /** The main page comes back from the background, as after the home button. */
    private fun ActivityController<Activity>.backFromBackground(): Intent? {
        // Runs the leave-and-return lifecycle, then returns the intent the main page started, or
        // null if it started none.
        pause().stop().restart().resume()
        return shadowOf(get()).nextStartedActivity
    }

    private fun open(intent: Intent) =
        Robolectric.buildActivity(InterstitialAdMobActivity::class.java, intent).setup()

    @Test
    fun plugScreenInterstitialShowsOnReturnIsCountedAndLoadsAgainWhenClosed() {
        StandInAds.fill("ca-plug-1")
        val main = launchSignedIn()
        AppScreen.waitUntil { loaded("plug_screen") }
        // The remaining show count before the ad; a counted show lowers it by one.
        val showNum = config("plug_screen").showNum
        // The ad page fetches the configs again, whose stored answer replaces the counted show: held until it is counted.
        val counted = CountDownLatch(1)
        // Each configs fetch now blocks up to 10 seconds on the latch. The refetched answer
        // therefore cannot overwrite the lowered showNum before it is checked.
        backend.routes["getUserAdsConfig"] = { call -> counted.await(10, TimeUnit.SECONDS); adsConfigRoute(call) }
        val intent = main.backFromBackground()!!
        // The return starts InterstitialAdMobActivity with plug_screen in the ad_page_key extra.
        assertEquals(InterstitialAdMobActivity::class.java.name to "plug_screen",
            intent.component!!.className to intent.getStringExtra("ad_page_key"))
        val page = open(intent).get()
        assertTrue(StandInAds.showing() != null)
        AppScreen.waitUntil { config("plug_screen").showNum == showNum - 1 }
        assertTrue(config("plug_screen").lastShowTime > 0)
        // Lets the held configs fetch through once the count is seen.
        counted.countDown()
        StandInAds.finishShowing()
        // Finishing the ad closes the ad page, and a fresh ad then loads.
        assertTrue(page.isFinishing)
        AppScreen.waitUntil { loaded("plug_screen") }
    }

    @Test
    fun aReturnFromAnotherPageOfTheAppShowsNoInterstitial() {
        StandInAds.fill("ca-plug-1")
        val main = launchSignedIn()
        AppScreen.waitUntil { loaded("plug_screen") }
        // as on a device when the main page opens another page: leave hint and pause, the page starts, then the stop
        main.userLeaving().pause()
        val page = Robolectric.buildActivity(app.framework.common.ui.history.HistoryActivity::class.java).setup()
        main.stop()
        page.pause().stop().destroy()
        main.restart().resume()
        // The return from an in-app page started nothing.
        assertNull(shadowOf(main.get()).nextStartedActivity)
    }

    @Test
    fun withNoFillTheAppGoesOnWithoutAds() {
        val main = launchSignedIn()
        // Waits until plug_screen's config is known and the rewarded load has failed, so the
        // return below meets no ad.
        AppScreen.waitUntil { AdManager.instance.adConfigs.containsKey("plug_screen") }
        AppScreen.waitUntil { AdManager.instance.rewardedLoadingState.value == LoadingState.FAILED }
        assertNull(main.backFromBackground())
        AppScreen.waitUntil { AppScreen.shows(main.get().window.decorView, "Featured") }
    }

    @Test
    fun rewardedAdWatchedToItsEndPaysOnceAndTheDailyLimitRefusesTheNext() {
        StandInAds.fill("ca-checkin-1")
        val original = backend.routes.getValue("getRewardByAd")
        var asked = 0
        // Counts reward requests while still passing each one to the backend.
        backend.routes["getRewardByAd"] = { call -> asked++; original(call) }
        launchSignedIn()
        AppScreen.waitUntil { loaded("check_in") }
        // User 1's giveCoin balance before watching.
        val before = AccountRoutes.balance(backend, 1)!!.getValue("giveCoin")
        val intent = Intent(RuntimeEnvironment.getApplication(), InterstitialAdMobActivity::class.java)
            .putExtra("ad_page_key", "check_in")
        val page = open(intent)
        // Watching to the end asks for the reward; the toast and a balance 5 higher show it was
        // paid.
        StandInAds.finishShowing()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "5 coins for watching" }
        assertEquals(before + 5, AccountRoutes.balance(backend, 1)!!.getValue("giveCoin"))
        // Closed, the ad loads again; shown and watched once more, the day's limit refuses the reward.
        AppScreen.waitUntil { loaded("check_in") }
        // Bringing the ad page back shows the reloaded ad a second time.
        page.pause().stop().restart().resume()
        StandInAds.finishShowing()
        // The second request must reach the backend. The main looper is then idled ten times, 20
        // ms apart, so any late payout lands before the balance is checked.
        AppScreen.waitUntil { asked == 2 }
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(before + 5, AccountRoutes.balance(backend, 1)!!.getValue("giveCoin"))
    }
}
