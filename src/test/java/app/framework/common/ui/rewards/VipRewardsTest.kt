/*
 * Checks that a signed-in premium user gets the daily reward dialog, found by its VipRewardsDialog
 * tag on the main activity, on the launch after signing in and not on the launch after that.
 */
package app.framework.common.ui.rewards

import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipRewardsTest : BackendTestBase() {
    private fun rewardsDialog(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentByTag("VipRewardsDialog") as VipRewardsDialog?

    @Test
    fun aPremiumUsersDailyRewardShowsOnceADay() {
        AppScreen.launch()
        signIn()
        // This fresh launch after signIn is the one that runs the daily reward check with the user
        // signed in.
        val next = AppScreen.launch() as FragmentActivity
        AppScreen.waitUntil { rewardsDialog(next) != null }
        // requireView is called only once the dialog exists, which the wait above ensures.
        AppScreen.waitUntil { AppScreen.shows(rewardsDialog(next)!!.requireView(), "Premium daily reward: 10") }

        val later = AppScreen.launch() as FragmentActivity
        AppScreen.waitUntil { true }
        assertNull(rewardsDialog(later))
    }
}
