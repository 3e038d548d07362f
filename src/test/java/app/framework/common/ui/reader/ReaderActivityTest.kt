package app.framework.common.ui.reader

import android.os.SystemClock
import android.view.MotionEvent
import app.framework.common.ui.main.AppScreen
import backend.Backend
import com.meetstory.app.R
import group.deny.app.reader.BookPageView2
import group.deny.reader.model.Page
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ReaderActivityTest {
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

        /** Opens the reader as the book pages do, through its navigator. */
        fun open(bookId: Int, chapterId: Int): ReaderActivity {
            val intent = ReaderActivity.navigator.createIntent(RuntimeEnvironment.getApplication(), bookId, chapterId)
            return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        }

        fun pageView(activity: ReaderActivity): BookPageView2 = activity.findViewById<BookPageView2>(R.id.reader_view)!!

        /** The text of the page shown, as the page view lays it out. */
        fun pageText(view: BookPageView2): String {
            val chapter = view.currentChapter
            val page = chapter.pages[chapter.pageIndex] as Page.TextPage
            val last = page.lines.last()
            return chapter.content.substring(page.offset, last.start + last.segments.sumOf { it.length })
        }

        fun tap(view: BookPageView2, x: Float) {
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 100f, 0))
        }
    }

    @Test
    fun aBookOpensAtItsChapterAndTurnsItsPages() {
        backend.failWith = null
        val view = pageView(open(2, 202))
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        assertEquals(202, view.currentChapter.chapterId)
        assertEquals(0, view.currentChapter.pageIndex)
        val first = pageText(view)
        assertTrue(first, first.startsWith("Ashes of the North, Chapter 2. "))
        assertTrue(view.currentChapter.pageCount() > 1)
        tap(view, view.width - 10f)
        assertEquals(1, view.currentChapter.pageIndex)
        assertTrue(pageText(view) != first)
    }
}
