/*
 * Checks that a reading position saved in the cloud history is offered when the reader opens at an
 * earlier chapter, and that accepting the offer moves the page there. The history is written and
 * blocked on before the activity is built, so it already exists when the reader starts. The test
 * then polls twice with AppScreen.waitUntil: first for the offer dialog while the page is still on
 * the opening chapter, then, after the click, for the logged chapter to be ready.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.settings.CommonTwoDialog
import com.elritix.data.BookDataRepository
import com.meetstory.app.R
import group.deny.app.reader.BookPageView2
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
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
class ReaderReadLogTest : BackendTestBase() {
    @Test
    fun thePlaceReadOnAnotherDeviceIsOfferedAndOpens() {
        signIn()
        // read elsewhere up to chapter 3 of the book
        (RepositoryProvider.getBookRepository() as BookDataRepository).saveCloudHistory(listOf("2:203"))
            .subscribeOn(Schedulers.io()).blockingGet()
        // The reader opens at 202, one chapter before the logged 203, so the two positions differ.
        val intent = ReaderActivity.navigator.createIntent(RuntimeEnvironment.getApplication(), 2, 202)
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        val page = activity.findViewById<BookPageView2>(R.id.reader_view)!!
        val reader = activity.supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment
        var offer: CommonTwoDialog? = null
        AppScreen.waitUntil {
            // The dialog is kept in offer on each poll, so the one found on the last pass is the
            // one clicked below.
            offer = reader.childFragmentManager.findFragmentByTag("ReadLogDialog") as CommonTwoDialog?
            offer?.view != null && page.currentChapter?.chapterId == 202
        }
        // This is the button the test expects to move the page from 202 to 203.
        offer!!.requireView().findViewById<android.view.View>(R.id.right_btn)!!.performClick()
        AppScreen.waitUntil { page.currentChapter?.chapterId == 203 && page.currentChapter.isReady() }
        // The flag tells the reader's later steps that this chapter was reached through the log.
        assertTrue(reader.isReadFromLog)
    }
}
