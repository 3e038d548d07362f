package app.framework.common.ads

import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.google.android.gms.ads.MobileAds
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ads start with the app: the manifest's AdProvider initializes the ad SDK. */
@RunWith(RobolectricTestRunner::class)
class AdsStartTest : BackendTestBase() {
    @Test
    fun theAppStartsTheAdSdkAndShowsItsHomeFeed() {
        val root = AppScreen.launch().window.decorView
        assertTrue(MobileAds.isInitialized())
        AppScreen.waitUntil { AppScreen.shows(root, "Featured") }
    }
}
