package app.framework.common.ui.library

import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryActBannerTest : BackendTestBase() {
    /** The shelf's act banner: the first read finds no cached acts, the refresh handler (the data dispatcher's
     *  kind 0) stores the fetched ones and the page shows them in its header. */
    @Test
    fun theShelfShowsTheRunningActsOnceTheyAreFetched() {
        val activity = AppScreen.launch() as MainActivity
        activity.findViewById<BottomNavigationView>(R.id.main_navigation)!!.selectedItemId = R.id.main_navigation_library
        AppScreen.waitUntil { activity.supportFragmentManager.findFragmentByTag("tab0")?.view != null }
        val library = activity.supportFragmentManager.findFragmentByTag("tab0") as LibraryFragment
        AppScreen.waitUntil { library.mAdapter.headerLayoutCount == 1 }
        assertEquals(listOf(14), library.bookGroup!!.banners.map { it.id })
    }
}
