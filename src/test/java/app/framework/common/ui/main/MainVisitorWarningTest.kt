/*
 * Checks the visitor-account warning on the main screen. After the server marks the signed-in
 * account as a visitor, the first launch only records a warn time. A launch with that time a day
 * back shows a NormalDialog once, and the dialog's positive button opens LoginActivity. State
 * carries across launches through RepositoryProvider, so the steps must run in this order.
 */
package app.framework.common.ui.main

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.login.LoginActivity
import backend.AccountRoutes
import com.meetstory.app.R
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainVisitorWarningTest : BackendTestBase() {
    /**
     * The warning is found as a NormalDialog among the activity's fragments, so an empty list
     * means none is showing.
     */
    private fun warning(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<NormalDialog>()

    @Test
    fun aVisitorIsWarnedOnceOnTheNextDayAndMaySignIn() {
        AppScreen.launch()
        signIn("visitor@example.com")
        // the server knows this account as a visitor's
        AccountRoutes.state(backend).users.first { it["email"] == "visitor@example.com" }["userIdentity"] = 1
        // Refetching the user info makes the app pick up the changed identity, and the next line
        // waits for RepositoryProvider to reflect it before going on.
        RepositoryProvider.getUserRepository().getUserInfo().subscribeOn(Schedulers.io()).blockingAwait()
        AppScreen.waitUntil { RepositoryProvider.isNormalUser }

        // the first day only records the time
        val first = AppScreen.launch() as MainActivity
        AppScreen.waitUntil { first.viewModel.userRepository.getVisitorWarnTime() > 0 }
        assertTrue(warning(first).isEmpty())

        // a day later the warning shows, and only once that day
        RepositoryProvider.store.prefs.n("visitor_warn_time:" + RepositoryProvider.store.userId, System.currentTimeMillis() - 86_400_000L)
        val next = AppScreen.launch() as MainActivity
        AppScreen.waitUntil { warning(next).isNotEmpty() }
        val dialog = warning(next).single()
        assertTrue(AppScreen.shows(dialog.requireView(), "You are using a visitor account"))
        // A third launch on the same day must not show the warning again.
        assertTrue(warning(AppScreen.launch() as MainActivity).isEmpty())

        dialog.requireView().findViewById<android.view.View>(R.id.normal_dialog_positive)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(next).nextStartedActivity.component!!.className)
    }
}
