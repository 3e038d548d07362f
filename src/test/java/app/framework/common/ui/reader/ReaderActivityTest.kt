/*
 * Runs the reader end to end on a fixed 360 by 720 dp screen with native graphics, so page layout
 * and page counts come from real text measuring. The companion helpers open ReaderActivity through
 * its navigator, read the text of the page shown, find dialogs hosted by ReaderFragment's child
 * fragment manager, and tap the page view. Most tests clear backend.failWith, wait until the
 * current chapter is ready, then tap or click and wait again for the chapter, page index or stored
 * state to change. Local-storage checks run their query on the io scheduler and block on it inside
 * a wait, as saves happen asynchronously.
 */
package app.framework.common.ui.reader

import android.os.SystemClock
import android.view.MotionEvent
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import backend.pay
import com.meetstory.app.R
import group.deny.app.reader.BookPageView2
import group.deny.reader.model.Page
import org.junit.Assert.assertEquals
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
class ReaderActivityTest : BackendTestBase() {
    companion object {
        /** Opens the reader as the book pages do, through its navigator. */
        fun open(bookId: Int, chapterId: Int): ReaderActivity {
            // The navigator builds the same intent the book pages use, so the test covers its
            // extras as well.
            val intent = ReaderActivity.navigator.createIntent(RuntimeEnvironment.getApplication(), bookId, chapterId)
            return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        }

        fun pageView(activity: ReaderActivity): BookPageView2 = activity.findViewById<BookPageView2>(R.id.reader_view)!!

        /** The text of the page shown, as the page view lays it out. */
        fun pageText(view: BookPageView2): String {
            val chapter = view.currentChapter
            // Cast to TextPage; a page of another kind makes this throw.
            val page = chapter.pages[chapter.pageIndex] as Page.TextPage
            val last = page.lines.last()
            // The page ends at the last line's start plus its segment lengths; e.g. offset 0 and a
            // last line at 300 with segments of 10 and 12 gives content from 0 to 322.
            return chapter.content.substring(page.offset, last.start + last.segments.sumOf { it.length })
        }

        /** The view of a dialog the reader shows, by its tag. */
        fun dialogView(activity: ReaderActivity, tag: String): android.view.View? =
            activity.supportFragmentManager.findFragmentByTag("ReaderFragment")!!.childFragmentManager
                .findFragmentByTag(tag)?.view

        /**
         * Sends a down and an up at the same instant and point, at height 100; near the right
         * edge, e.g. width minus 10, turns forward and x 10 turns back.
         */
        fun tap(view: BookPageView2, x: Float) {
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, 100f, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, 100f, 0))
        }
    }

    @Test
    fun theFirstReadingShowsTheGuideUntilItIsTapped() {
        // Clears the stored flag first, so the guide shows whatever earlier tests did.
        ReaderConfigViewModel().config.guideShown = false
        val guide = open(1, 101).findViewById<GuideLayout>(R.id.guide_layout)!!
        assertTrue(guide.isShown && AppScreen.shows(guide, "Tap the middle of the page for the menu"))
        guide.performClick()
        assertEquals(android.view.View.GONE, guide.visibility)
        // A second reader opened afterwards keeps the guide hidden, so the tap stored that it was
        // shown.
        assertEquals(android.view.View.GONE, open(1, 101).findViewById<GuideLayout>(R.id.guide_layout)!!.visibility)
    }

    @Test
    fun aBookOpensAtItsChapterAndTurnsItsPages() {
        backend.failWith = null
        val view = pageView(open(2, 202))
        // currentChapter is null until the first chapter loads, hence the safe call.
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        assertEquals(202, view.currentChapter.chapterId)
        assertEquals(0, view.currentChapter.pageIndex)
        val first = pageText(view)
        assertTrue(first, first.startsWith("Ashes of the North, Chapter 2. "))
        assertTrue(view.currentChapter.pageCount() > 1)
        // One forward tap moves from page 0 to page 1.
        tap(view, view.width - 10f)
        assertEquals(1, view.currentChapter.pageIndex)
        assertTrue(pageText(view) != first)
        // past the last page: the next chapter
        while (view.currentChapter.pageIndex + 1 < view.currentChapter.pageCount()) tap(view, view.width - 10f)
        tap(view, view.width - 10f)
        // The next chapter loads asynchronously, so the check waits for both its id 203 and its
        // readiness.
        AppScreen.waitUntil { view.currentChapter.chapterId == 203 && view.currentChapter.isReady() }
        assertTrue(pageText(view).startsWith("Ashes of the North, Chapter 3. "))
    }

    @Test
    fun aReopenedBookShowsThePageItWasLeftOn() {
        backend.failWith = null
        val first = pageView(open(2, 202))
        AppScreen.waitUntil { first.currentChapter?.isReady() == true }
        tap(first, first.width - 10f)
        tap(first, first.width - 10f)
        val left = pageText(first)
        val store = app.framework.common.injection.RepositoryProvider.store
        // The position is saved asynchronously; polling until it equals the view's position means
        // the reopen below finds it, and -1 stands for no stored extension.
        AppScreen.waitUntil {
            io.reactivex.Single.fromCallable { store.local.getBookExtension(store.currentUserId(), 2)?.chapterPosition ?: -1 }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet() == first.currentPosition.toInt()
        }
        // as the book's page opens it: at the saved chapter
        val view = pageView(open(2, 0))
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        // Two forward taps from page 0 left the book on page index 2.
        assertEquals(2, view.currentChapter.pageIndex)
        assertEquals(left, pageText(view))
    }

    @Test
    fun theModeButtonSwitchesDayToNightAndBack() {
        backend.failWith = null
        val activity = open(3, 301)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        val mode = activity.findViewById<android.widget.TextView>(R.id.reader_setting_mode)!!
        mode.performClick()
        // The first tap changes the page background color and relabels the button with the day
        // string; the second restores the other color and the night string.
        assertEquals(0xFF1C1C1C.toInt(), (view.background as android.graphics.drawable.ColorDrawable).color)
        assertEquals(activity.getString(R.string.reader_setting_day), mode.text.toString())
        mode.performClick()
        assertEquals(0xFFF1E8D7.toInt(), (view.background as android.graphics.drawable.ColorDrawable).color)
        assertEquals(activity.getString(R.string.reader_setting_night), mode.text.toString())
    }

    @Test
    fun theCatalogOpensAChapterAndAsksToSignInForAPaidOne() {
        backend.failWith = null
        val activity = open(1, 101)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        activity.findViewById<android.view.View>(R.id.reader_setting_catalog)!!.performClick()
        val list = activity.findViewById<android.widget.ListView>(R.id.reader_catalog_list)!!
        // Six catalog entries, with 101, the chapter open, selected.
        assertEquals(6, list.adapter.count)
        assertEquals(101, (list.adapter as ReaderPageAdapter).selectedChapterId)
        // Position 3, id 104, is a paid chapter, so a reader who is not signed in gets the sign-in
        // dialog.
        list.performItemClick(null, 3, 104)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(AppScreen.shows(dialog.window!!.decorView, "Please Sign In."))
        (dialog as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Idles the main looper so the activity start posted by the positive button is recorded
        // before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(app.framework.common.ui.login.LoginActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(activity).nextStartedActivity.component!!.className)
        // Position 1, id 102, opens without signing in.
        list.performItemClick(null, 1, 102)
        AppScreen.waitUntil { view.currentChapter.chapterId == 102 && view.currentChapter.isReady() }
        assertTrue(pageText(view).startsWith("The Silent Harbor, Chapter 2."))
    }

    @Test
    fun aServerErrorShowsTheErrorAndRetryOpensTheChapter() {
        // Backend requests fail with status 500 until failWith is reset, so the first load shows
        // the error state.
        backend.failWith = 500
        val activity = open(4, 401)
        val view = pageView(activity)
        AppScreen.waitUntil { AppScreen.shows(activity.window.decorView, "server error") }
        // Cleared before the retry so the reload succeeds.
        backend.failWith = null
        activity.findViewById<android.view.View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        assertEquals(401, view.currentChapter.chapterId)
    }

    @Test
    fun theReadLinkOpensItsChapterAndAddsTheBookToTheLibrary() {
        backend.failWith = null
        val application = RuntimeEnvironment.getApplication()
        val link = android.content.Intent("example.intent.action.NAVIGATION",
            android.net.Uri.parse("meetstory://app/novel/read/5/502?auto_add_library=true&source_page=push")).setPackage(application.packageName)
        // Resolving through the package manager checks that the manifest routes this action and
        // link to ReaderActivity.
        val resolved = application.packageManager.resolveActivity(link, 0)!!
        assertEquals(ReaderActivity::class.java.name, resolved.activityInfo.name)
        // Built from the link intent itself, so the activity reads the book and chapter ids from
        // its data.
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, link).setup().get()
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        assertEquals(502, view.currentChapter.chapterId)
        val store = app.framework.common.injection.RepositoryProvider.store
        // The link's auto_add_library flag puts book 5 on the current user's shelf; the shelf is
        // queried until it does.
        AppScreen.waitUntil {
            io.reactivex.Single.fromCallable {
                store.local.database.bookShelfDao().getBooksByUser(store.currentUserId()).any { it.bookId == 5 }
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        }
    }

    @Test
    fun theDisplayButtonOpensTheDisplaySettingsAndHidesTheAddToLibraryTip() {
        backend.failWith = null
        val activity = open(2, 201)
        AppScreen.waitUntil { pageView(activity).currentChapter?.isReady() == true }
        val addToLibrary = activity.findViewById<android.view.View>(R.id.reader_add_to_library)!!
        assertEquals(android.view.View.VISIBLE, addToLibrary.visibility)
        activity.findViewById<android.view.View>(R.id.reader_settings_display)!!.performClick()
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.reader_setting_display_root)!!.visibility)
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.reader_setting_current)!!.visibility)
        assertEquals(android.view.View.GONE, addToLibrary.visibility)
        // The system-brightness toggle switches between the system's brightness and the bar's.
        val bar = activity.findViewById<android.widget.SeekBar>(R.id.reader_setting_brightness_progress)!!
        // Auto brightness disables the bar, so its state before the toggle tells which way the
        // toggle goes.
        val wasAuto = !bar.isEnabled
        activity.findViewById<android.view.View>(R.id.reader_setting_brightness_system)!!.performClick()
        assertEquals(wasAuto, bar.isEnabled)
        // -1 is the window's value for following the system brightness; otherwise the bar's
        // progress is scaled to 0..1, e.g. 128 gives about 0.502.
        assertEquals(if (wasAuto) bar.progress / 255f else -1f, activity.window.attributes.screenBrightness, 0.001f)
    }

    @Test
    fun aLargerFontLaysTheChapterOutOnMorePages() {
        backend.failWith = null
        val activity = open(2, 201)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        val pages = view.currentChapter.pageCount()
        // Setting the progress applies the font size as a drag would, and the chapter is laid out
        // again before the next line reads it.
        activity.findViewById<app.framework.common.widgets.SegmentSeekBar>(R.id.reader_setting_font_progress)!!.progress = 7
        assertTrue("$pages -> ${view.currentChapter.pageCount()}", view.currentChapter.pageCount() > pages)
    }

    @Test
    fun aLockedChapterOpensTheUnlockSheetAndUnlocksWithEnoughBalance() {
        signIn()
        val activity = open(2, 205)
        val view = pageView(activity)
        // The unlock sheet is a child dialog of ReaderFragment, shown once the chapter is known to
        // be locked.
        AppScreen.waitUntil { view.currentChapter?.locked == true && dialogView(activity, "ReaderChargeFragment") != null }
        val root = dialogView(activity, "ReaderChargeFragment")!!
        val sheet = root.findViewById<android.widget.TextView>(R.id.subscribe_unlock)!!
        assertEquals(activity.getString(R.string.subscribe_button_unlock_chapter), sheet.text.toString())
        // The chapter's price in coins.
        assertEquals("20", root.findViewById<android.widget.TextView>(R.id.subscribe_price)!!.text.toString())
        sheet.performClick()
        AppScreen.waitUntil { view.currentChapter.chapterId == 205 && !view.currentChapter.locked && view.currentChapter.isReady() }
        assertTrue(pageText(view).startsWith("Ashes of the North, Chapter 5."))
    }

    @Test
    fun withoutBalanceGetCoinsOpensThePaymentSheetWhoseTopUpLetsTheChapterUnlock() {
        // This account's balance does not cover chapter 206, so the sheet offers to get coins
        // instead of unlocking.
        signIn("poor@example.com")
        val activity = open(2, 206)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.locked == true && dialogView(activity, "ReaderChargeFragment") != null }
        val button = dialogView(activity, "ReaderChargeFragment")!!.findViewById<android.widget.TextView>(R.id.subscribe_unlock)!!
        assertEquals(activity.getString(R.string.subscribe_button_get_coins), button.text.toString())
        button.performClick()
        AppScreen.waitUntil { dialogView(activity, "PaymentDialogFragment")?.let { AppScreen.shows(it, "Pay USD 0.99") } == true }
        // Opening the payment sheet by itself unlocks nothing.
        assertTrue(view.currentChapter.locked)
        group.deny.platform_api.payment.StandInPaymentClient.setPurchase("coins_100", backend.pay("coins_100"))
        AppScreen.find(dialogView(activity, "PaymentDialogFragment")!!, "Pay USD 0.99")!!.performClick()
        // After the top-up the same button switches to the unlock label, and only its next tap
        // unlocks.
        AppScreen.waitUntil { button.text.toString() == activity.getString(R.string.subscribe_button_unlock_chapter) }
        button.performClick()
        AppScreen.waitUntil { view.currentChapter.chapterId == 206 && !view.currentChapter.locked && view.currentChapter.isReady() }
    }

    @Test
    fun backOffersToAddTheBookToTheLibrary() {
        backend.failWith = null
        val activity = open(3, 301)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        // Back on a book not yet in the library shows the add-to-library dialog instead of leaving
        // at once.
        activity.onBackPressed()
        AppScreen.waitUntil { dialogView(activity, "AddToLibraryDialog") != null }
        // right_btn confirms the add; the activity then finishes and book 3 is on the shelf.
        dialogView(activity, "AddToLibraryDialog")!!.findViewById<android.view.View>(R.id.right_btn)!!.performClick()
        val store = app.framework.common.injection.RepositoryProvider.store
        AppScreen.waitUntil {
            activity.isFinishing && io.reactivex.Single.fromCallable {
                store.local.database.bookShelfDao().getBooksByUser(store.currentUserId()).any { it.bookId == 3 }
            }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        }
    }

    @Test
    fun aNewIntentShowsItsBookInPlaceOfTheOpenOne() {
        backend.failWith = null
        val app = RuntimeEnvironment.getApplication()
        val reader = Robolectric.buildActivity(ReaderActivity::class.java, ReaderActivity.navigator.createIntent(app, 2, 202)).setup()
        AppScreen.waitUntil { pageView(reader.get()).currentChapter?.isReady() == true }
        // newIntent delivers a second book to the running activity.
        reader.newIntent(ReaderActivity.navigator.createIntent(app, 3, 301))
        AppScreen.waitUntil { pageView(reader.get()).currentChapter?.chapterId == 301 }
        // The new book replaces the open ReaderFragment instead of adding a second one.
        assertEquals(1, reader.get().supportFragmentManager.fragments.count { it is ReaderFragment })
    }
}
