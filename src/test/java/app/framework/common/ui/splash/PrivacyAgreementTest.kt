/*
 * Tests the privacy agreement shown on first start. `AppScreen.launch(firstStart = true)` starts
 * the app as a fresh install would. Agreeing hides the agreement, starts `MainActivity`, and is
 * remembered, so a later first-start launch goes straight to the main page. Disagreeing finishes
 * the activity and is not remembered, so the agreement shows again on the next launch.
 */
package app.framework.common.ui.splash

import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.main.MainActivity
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyAgreementTest : BackendTestBase() {
    @Test
    fun firstStartAsksForTheAgreementAndAgreeingGoesOnToTheMainPageForGood() {
        val main = AppScreen.launch(firstStart = true)
        val root = main.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Privacy agreement") }
        root.findViewById<android.view.View>(R.id.privacy_agreement_agree)!!.performClick()
        AppScreen.waitUntil { !AppScreen.shows(root, "Privacy agreement") && AppScreen.shows(root, "Featured") }
        // The agreeing tap is what starts `MainActivity`; the started intent is taken from the
        // shadow's queue.
        assertEquals(MainActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The splash activity is still alive after the agree tap.
        assertFalse(main.isFinishing)
        // the next start goes straight to the main page
        val again = AppScreen.launch(firstStart = true).window.decorView
        AppScreen.waitUntil { AppScreen.shows(again, "Featured") }
        assertFalse(AppScreen.shows(again, "Privacy agreement"))
    }

    @Test
    fun disagreeingLeavesTheAppAndAsksAgainAtTheNextStart() {
        val main = AppScreen.launch(firstStart = true)
        AppScreen.waitUntil { AppScreen.shows(main.window.decorView, "Privacy agreement") }
        main.window.decorView.findViewById<android.view.View>(R.id.privacy_agreement_disagree)!!.performClick()
        // Disagreeing finishes the activity at once, so no wait is needed.
        assertTrue(main.isFinishing)
        val again = AppScreen.launch(firstStart = true).window.decorView
        // The agreement shows again, which means a disagreement leaves no saved consent.
        AppScreen.waitUntil { AppScreen.shows(again, "Privacy agreement") }
    }
}
