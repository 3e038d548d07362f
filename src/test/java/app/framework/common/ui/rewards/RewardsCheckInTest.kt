/*
 * Exercises the rewards page, which openRewards reaches by launching the main screen, signing in,
 * and resolving the /lottery app link through the package manager to whichever activity claims it.
 * The tests tap rows by their visible text. The events row starts ActivityCenterActivity, and
 * check-in pays once through RechargeSuccessDialog and is refused on the second tap. A daily task
 * turns to Received, and an ad mission pays 5 coins once the rewarded ad from StandInAds has
 * finished. The coin balance is read straight from the backend state through AccountRoutes for
 * user 1.
 */
package app.framework.common.ui.rewards

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import com.meetstory.app.R
import backend.AccountRoutes
import app.framework.common.ads.AdManager
import app.framework.common.ui.main.BackendTestBase
import com.google.android.gms.ads.StandInAds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RewardsCheckInTest : BackendTestBase() {
    /** Mine's "earn rewards": the app link /lottery, signed in. */
    @Suppress("UNCHECKED_CAST")
    private fun openRewards(): FragmentActivity {
        // The launched main activity supplies the package name and package manager used to build
        // and route the link.
        val main = AppScreen.launch()
        signIn()
        val link = Intent("example.intent.action.NAVIGATION", Uri.parse("meetstory://app/lottery"))
            .setPackage(main.packageName).addCategory(Intent.CATEGORY_DEFAULT)
        // Resolving the link instead of naming a class keeps the test on whatever activity the
        // manifest maps /lottery to; the !! fails the test when nothing claims it.
        val target = main.packageManager.resolveActivity(link, 0)!!.activityInfo.name
        // The cast to FragmentActivity is what gives the tests supportFragmentManager to find the
        // rewards fragment and its dialogs.
        return Robolectric.buildActivity(Class.forName(target) as Class<Activity>, link).setup().get() as FragmentActivity
    }

    @Test
    fun theEventsTaskOpensTheActivityCenter() {
        val page = openRewards()
        val root = page.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Events") }
        AppScreen.find(root, "Events")!!.performClick()
        // Only the started intent is checked; the activity center page itself is never built.
        assertEquals(ActivityCenterActivity::class.java.name, org.robolectric.Shadows.shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCheckInRowShowsEachDaysRewardAndChecksInOnceAndASecondCheckInIsRefused() {
        val page = openRewards()
        val root = page.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Check in") }
        // The days row joins each day's reward with three spaces, here day 1 worth 10 and day 2
        // worth 15.
        assertEquals("Day 1: +10   Day 2: +15", page.findViewById<android.widget.TextView>(R.id.mission_check_in_days)!!.text.toString())
        AppScreen.find(root, "Check in")!!.performClick()
        // The page hosts the RewardsFragment as its first fragment, and the dialog lives in that
        // fragment's child manager, not the activity's.
        val fragment = page.supportFragmentManager.fragments.first() as RewardsFragment
        AppScreen.waitUntil { fragment.childFragmentManager.findFragmentByTag("RechargeSuccessDialog") != null }
        val dialog = fragment.childFragmentManager.findFragmentByTag("RechargeSuccessDialog") as RechargeSuccessDialog
        // dialog.view is null until the dialog is created, so the check yields false rather than
        // throwing; 10 coins matches day 1's reward.
        AppScreen.waitUntil { dialog.view?.let { AppScreen.shows(it, "10 coins") } == true }
        // Its close button is the merged dispatcher's kind 14.
        dialog.requireView().findViewById<android.view.View>(R.id.close)!!.performClick()
        // Waiting for the tag to disappear means the second tap happens with no dialog open, so
        // the count below can only see a dialog made by that tap.
        AppScreen.waitUntil { fragment.childFragmentManager.findFragmentByTag("RechargeSuccessDialog") == null }
        AppScreen.find(root, "Check in")!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "already checked in today" }
        // A count of zero shows the refused check-in only toasts and opens no second dialog.
        assertEquals(0, fragment.childFragmentManager.fragments.count { it is RechargeSuccessDialog })
    }

    @Test
    fun aDailyTaskReceivesItsReward() {
        val page = openRewards()
        val root = page.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Read 10 minutes +10 coins") }
        // The task's button is the merged BookDetailClickListener's kind 18.
        AppScreen.find(root, "Claim")!!.performClick()
        // Receiving the reward turns the task's button text to Received.
        AppScreen.waitUntil { AppScreen.shows(root, "Received") }
    }

    @Test
    fun anAdMissionShowsItsRewardedAdAndPaysWhenWatched() {
        // StandInAds is filled for this key before the page opens, so an ad can be ready for the
        // mission; the finally block resets it for later tests.
        StandInAds.fill("ca-checkin-1")
        try {
            val page = openRewards()
            val root = page.window.decorView
            val list = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mission_list)!!
            AppScreen.waitUntil { list.adapter?.itemCount == 5 } // the check-in, the events row and the three missions
            // Scrolling to the last row binds the ad mission, which is not laid out at first.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            // Both conditions must hold in the same pass: an ad is ready for the check_in page and
            // the Watch button is on screen.
            AppScreen.waitUntil { AdManager.instance.consumeAdByPage2("check_in", false) != null && AppScreen.shows(root, "Watch") }
            // The balance is read before the tap, so the +5 is checked against whatever giveCoin
            // already held.
            val before = AccountRoutes.balance(backend, 1)!!.getValue("giveCoin")
            // The ad mission's button is the merged comment ClickDispatcher's kind 16.
            AppScreen.find(root, "Watch")!!.performClick()
            // The tap must show the ad at once; the coins come only after finishShowing ends it.
            assertTrue(StandInAds.showing() != null)
            StandInAds.finishShowing()
            AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "5 coins for watching" }
            assertEquals(before + 5, AccountRoutes.balance(backend, 1)!!.getValue("giveCoin"))
        } finally {
            StandInAds.reset()
        }
    }
}
