/*
 * Tests the unlocked-chapters record and the pages below it, against the test backend. After an
 * unlock of three chapters of book 12 through the repository, one test walks Mine, the record, the
 * book's batch list and one batch's chapters by tapping the first row of each list, then closes
 * the record from its toolbar. The other two set `backend.failWith = 500` before a page loads,
 * wait for the error state, clear the failure and tap retry. The local `next` only captures the
 * page that a tap has already started, unlike the shared helper, which also taps.
 */
package app.framework.common.ui.subscribe.record

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.mine.MineTabTest
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import com.meetstory.app.R
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Rows are tapped through `findViewHolderForAdapterPosition`, which only returns a holder for a
 * row that has been laid out; the qualifiers fix the screen those rows are laid out on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SubscribeRecordTest : BackendTestBase() {
    /** Builds the page that [from] started last. */
    private fun next(from: Activity, page: Class<out Activity>): Activity {
        AppScreen.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(page.name, intent.component!!.className)
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    private fun list(activity: Activity) = activity.findViewById<RecyclerView>(R.id.recycler_view)!!

    @Test
    fun theRecordListsWhatWasUnlockedDownToTheBatchsChapters() {
        signIn()
        // Unlocks chapters 1207–1209 of book 12 as one batch, so the record has an entry before
        // the page opens.
        RepositoryProvider.getAccountRepository().subscribeBatch(12, listOf(1207, 1208, 1209))
            .subscribeOn(Schedulers.io()).blockingGet()
        val mine = MineTabTest.openMine()
        mine.findViewById<View>(R.id.clickUnlocked)!!.performClick()
        val record = next(mine, SubscribeRecordActivity::class.java)
        // Both the book title and the cost line must be on screen, so the record's first row has
        // been bound.
        AppScreen.waitUntil { AppScreen.shows(record.window.decorView, "Quiet Engines") && AppScreen.shows(record.window.decorView, "15 coins · 0 bonus") }
        list(record).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val book = next(record, ChapterSubscribeActivity::class.java)
        // The book page shows the batch as the range of its first and last chapter.
        AppScreen.waitUntil { AppScreen.shows(book.window.decorView, "Chapter 7 - Chapter 9") }
        list(book).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val batch = next(book, BatchSubscribeLogActivity::class.java)
        AppScreen.waitUntil { AppScreen.shows(batch.window.decorView, "Chapter 9") }
        // The batch page's adapter holds one `BatchSubscribeDetail` per unlocked chapter, in
        // order.
        assertEquals(listOf("Chapter 7", "Chapter 8", "Chapter 9"),
            (list(batch).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { (it as app.model.BatchSubscribeDetail).chapterTitle })
        // the record's back (ClickDispatcher 23) closes it
        val toolbar = record.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertEquals(true, record.isFinishing)
    }

    @Test
    fun aServerErrorShowsTheErrorAndRetryLoadsTheEmptyRecord() {
        // An account with no unlocks, so the retry ends in the empty state and not a list.
        signIn("new@example.com")
        // Every backend request answers 500 while this is set, so the page's first load fails.
        backend.failWith = 500
        val record = Robolectric.buildActivity(SubscribeRecordActivity::class.java).setup().get()
        AppScreen.waitUntil { AppScreen.shows(record.window.decorView, "server error") }
        backend.failWith = null
        record.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { record.findViewById<View>(R.id.state_empty_desc)?.isShown == true }
    }

    @Test
    fun theBatchLogShowsAServerErrorAndRetryLoadsTheChapters() {
        signIn()
        val repository = RepositoryProvider.getAccountRepository()
        repository.subscribeBatch(12, listOf(1210)).subscribeOn(Schedulers.io()).blockingGet()
        // The id of the newest batch is read from the cost list, so the page can be opened
        // directly with its extras.
        val batchId = repository.getCostChapterList(12, 0).subscribeOn(Schedulers.io()).blockingGet().first().id
        backend.failWith = 500
        // "book_id" and "batch_id" are the extras the batch log page is started with here.
        val intent = Intent(RuntimeEnvironment.getApplication(), BatchSubscribeLogActivity::class.java)
            .putExtra("book_id", 12).putExtra("batch_id", batchId)
        val log = Robolectric.buildActivity(BatchSubscribeLogActivity::class.java, intent).setup().get()
        AppScreen.waitUntil { AppScreen.shows(log.window.decorView, "server error") }
        backend.failWith = null
        log.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(log.window.decorView, "Chapter 10") }
    }
}
