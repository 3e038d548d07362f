package app.framework.common.ui.genre

import android.view.View
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.main.AppScreen
import backend.Backend
import com.meetstory.app.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GenreFragmentTest {
    companion object {
        val backend = Backend()

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend.start()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun theGenreTabListsTheGenresAndAGenreOpensItsBookList() {
        backend.failWith = null
        val activity = AppScreen.launch()
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Genre") }
        AppScreen.find(root, "Genre")!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Genres") && AppScreen.shows(root, "Sci-Fi") }
        AppScreen.find(root, "Sci-Fi")!!.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(TagBookListActivity::class.java.name, next.component!!.className)
        assertEquals("Sci-Fi", next.getStringExtra("tag"))
    }

    @Test
    fun aServerErrorShowsRetryWhichLoadsTheGenres() {
        backend.failWith = null
        val root = AppScreen.launch().window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Genre") }
        backend.failWith = 500
        AppScreen.find(root, "Genre")!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "server error") }
        backend.failWith = null
        root.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "Sci-Fi") }
    }
}
