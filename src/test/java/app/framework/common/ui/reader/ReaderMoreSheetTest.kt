/*
 * Covers the reader's toolbar items, using the helpers from ReaderActivityTest: adding and
 * removing bookmarks, opening and deleting them from the drawer's bookmark tab, and the more sheet
 * with its report dialog, its switches and its link to the book page. In the companion, reader
 * finds ReaderFragment by tag, menu fires a toolbar item on it, and bookmarkList opens the
 * drawer's bookmark tab and forces layout until the rows appear. The later tests check that auto
 * unlock is kept per book, that cancelling the unlock sheet leaves the reader, and the
 * free-reading timer.
 */
package app.framework.common.ui.reader

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.reader.ReaderActivityTest.Companion.dialogView
import app.framework.common.ui.reader.ReaderActivityTest.Companion.open
import app.framework.common.ui.reader.ReaderActivityTest.Companion.pageText
import app.framework.common.ui.reader.ReaderActivityTest.Companion.pageView
import app.framework.common.ui.reader.ReaderActivityTest.Companion.tap
import app.ui.binding.ReaderFragmentBinding
import backend.reports
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The reader's toolbar: the bookmark item, the drawer's bookmark list, and the more sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ReaderMoreSheetTest : BackendTestBase() {
    companion object {
        /**
         * Casts the tagged fragment; throws if none is added yet.
         */
        fun reader(activity: ReaderActivity) = activity.supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment

        fun menu(activity: ReaderActivity, id: Int) {
            // Goes through the toolbar menu so the fragment's own item handling runs, as a tap
            // would.
            reader(activity).binding.toolbar.menu.performIdentifierAction(id, 0)
            AppScreen.waitUntil { true }
        }

        /** The drawer's bookmark tab, once it lists [count] marks. */
        fun bookmarkList(activity: ReaderActivity, count: Int): RecyclerView {
            activity.findViewById<View>(R.id.reader_setting_catalog)!!.performClick()
            activity.findViewById<View>(R.id.reader_tab_mark)!!.performClick()
            val list = activity.findViewById<RecyclerView>(R.id.reader_bookmark_list)!!
            AppScreen.waitUntil {
                // RecyclerView creates its row views only during layout, so each poll measures and
                // lays the list out at 600 by 1200 pixels; without it childCount could stay 0
                // while the adapter has rows.
                list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
                list.layout(0, 0, 600, 1200)
                list.adapter!!.itemCount == count && list.childCount == count
            }
            return list
        }
    }

    @Test
    fun aBookmarkAddedShowsInTheDrawerAndOpensItsPage() {
        backend.failWith = null
        val activity = open(2, 202)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        tap(view, view.width - 10f)
        val marked = pageText(view)
        menu(activity, R.id.reader_menu_more_bookmark)
        AppScreen.waitUntil { view.currentChapter.bookmarks.isNotEmpty() }
        // The mark is stored as the page's position in the chapter, one entry per mark.
        assertEquals(listOf(view.currentPosition.toInt()), view.currentChapter.bookmarks)
        val list = bookmarkList(activity, 1)
        val row = list.getChildAt(0)
        assertEquals("Chapter 2", row.findViewById<android.widget.TextView>(R.id.bookmark_chapter_title)!!.text.toString())
        val desc = row.findViewById<android.widget.TextView>(R.id.bookmark_desc)!!.text.toString()
        // The row's description is the start of the marked page's text.
        assertTrue(desc, desc.isNotEmpty() && marked.startsWith(desc))
        // back to the first page; the mark opens its page again
        tap(view, 10f)
        assertEquals(0, view.currentChapter.pageIndex)
        // Tapping the row returns to the marked page, index 1.
        row.performClick()
        AppScreen.waitUntil { view.currentChapter.isReady() && view.currentChapter.pageIndex == 1 }
        assertEquals(marked, pageText(view))
    }

    @Test
    fun aBookmarkIsRemovedFromTheToolbarAndDeletedFromTheListAfterTheConfirmDialog() {
        backend.failWith = null
        val activity = open(3, 302)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        menu(activity, R.id.reader_menu_more_bookmark)
        AppScreen.waitUntil { view.currentChapter.bookmarks.isNotEmpty() }
        // the item again removes the page's mark (the list's loading state also shows no marks: the next tap reads them)
        menu(activity, R.id.reader_menu_more_bookmark)
        AppScreen.waitUntil {
            view.currentChapter.bookmarks.isEmpty() && reader(activity).binding.bookMarkView.state == app.framework.common.widgets.StatusLayout.State.EMPTY
        }
        // Marks the page again so the list has a row to delete.
        menu(activity, R.id.reader_menu_more_bookmark)
        AppScreen.waitUntil { view.currentChapter.bookmarks.isNotEmpty() }
        val list = bookmarkList(activity, 1)
        // A long press asks for confirmation in BookmarkDialog, and its right_btn confirms the
        // delete.
        list.getChildAt(0).performLongClick()
        AppScreen.waitUntil { dialogView(activity, "BookmarkDialog") != null }
        dialogView(activity, "BookmarkDialog")!!.findViewById<View>(R.id.right_btn)!!.performClick()
        AppScreen.waitUntil {
            view.currentChapter.bookmarks.isEmpty() && reader(activity).binding.bookMarkView.state == app.framework.common.widgets.StatusLayout.State.EMPTY
        }
    }

    @Test
    fun theMoreSheetReportsAnIssueWithTheChapter() {
        signIn()
        val activity = open(1, 102)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        menu(activity, R.id.more)
        // The more sheet is in the activity's fragment manager under the tag IssueReportDialog,
        // while the report dialog it opens sits in ReaderFragment's child manager under the same
        // tag.
        val sheet = activity.supportFragmentManager.findFragmentByTag("IssueReportDialog") as ReaderMoreDialog
        sheet.requireView().findViewById<View>(R.id.reader_more_report)!!.performClick()
        AppScreen.waitUntil { dialogView(activity, "IssueReportDialog") != null }
        val dialog = dialogView(activity, "IssueReportDialog")!!
        // The report names the chapter open, 102.
        assertTrue(AppScreen.shows(dialog, "Chapter 2"))
        // no issue chosen: the hint, and the dialog stays
        dialog.findViewById<View>(R.id.report_issue_submit)!!.performClick()
        assertEquals(activity.getString(R.string.report_issue_empty_hint), ShadowToast.getTextOfLatestToast())
        assertTrue(dialogView(activity, "IssueReportDialog") != null)
        // Choosing report_issue_type_2 sends feed_type 2.
        dialog.findViewById<View>(R.id.report_issue_type_2)!!.performClick()
        dialog.findViewById<android.widget.EditText>(R.id.report_issue_content)!!.setText("A paragraph is missing")
        dialog.findViewById<View>(R.id.report_issue_submit)!!.performClick()
        AppScreen.waitUntil {
            // The report is matched in the backend's recorded reports by kind and by the chapter
            // id, issue type and text in its JSON body.
            backend.reports.any {
                it["kind"] == "chapterIssue" && (it["body"] as String).let { body ->
                    body.contains("\"chapter_id\":\"102\"") && body.contains("\"feed_type\":\"2\"") && body.contains("A paragraph is missing")
                }
            }
        }
        // A sent report closes the dialog.
        assertEquals(null, dialogView(activity, "IssueReportDialog"))
    }

    @Test
    fun theMoreSheetKeepsItsSwitchesAndOpensTheBookPage() {
        backend.failWith = null
        val activity = open(1, 101)
        val view = pageView(activity)
        AppScreen.waitUntil { view.currentChapter?.isReady() == true }
        menu(activity, R.id.more)
        var sheet = activity.supportFragmentManager.findFragmentByTag("IssueReportDialog") as ReaderMoreDialog
        sheet.requireView().findViewById<View>(R.id.reader_more_auto_unlock)!!.performClick()
        sheet.requireView().findViewById<View>(R.id.reader_more_paragraph_comments)!!.performClick()
        // The two switches write straight to the fragment's fields.
        assertTrue(reader(activity).autoUnlock && reader(activity).showParagraphComments)
        sheet.requireView().findViewById<View>(R.id.reader_more_action)!!.performClick()
        menu(activity, R.id.more)
        // A sheet opened afresh reads the switch states back, so auto unlock shows as checked.
        sheet = activity.supportFragmentManager.findFragmentByTag("IssueReportDialog") as ReaderMoreDialog
        assertTrue(sheet.requireView().findViewById<android.widget.CompoundButton>(R.id.reader_more_auto_unlock)!!.isChecked)
        sheet.requireView().findViewById<View>(R.id.reader_more_detail)!!.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(app.framework.common.ui.bookdetail.BookDetailActivity::class.java.name, started.component!!.className)
        // The book id travels as a string extra.
        assertEquals("1", started.getStringExtra("book_id"))
    }

    @Test
    fun autoUnlockIsKeptForTheBookAndOpensTheNextLockedChapterWithoutTheSheet() {
        signIn()
        val activity = open(1, 103)
        val view = pageView(activity)
        val store = app.framework.common.injection.RepositoryProvider.store
        // The stored flag as text: "null" while the book has no stored extension, so waiting for
        // "false" also waits for that record to exist.
        fun kept() = io.reactivex.Single.fromCallable { "${store.local.getBookExtension(store.currentUserId(), 1)?.autoSubscribe}" }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        AppScreen.waitUntil { view.currentChapter?.isReady() == true && kept() == "false" }
        menu(activity, R.id.more)
        (activity.supportFragmentManager.findFragmentByTag("IssueReportDialog") as ReaderMoreDialog).requireView()
            .findViewById<View>(R.id.reader_more_auto_unlock)!!.performClick()
        // The switch is saved for book 1 before the next chapter opens.
        AppScreen.waitUntil { kept() == "true" }
        tap(view, view.width - 10f)
        // Chapter 104 is locked, yet with auto unlock on it opens unlocked without the charge
        // sheet.
        AppScreen.waitUntil { view.currentChapter.chapterId == 104 && !view.currentChapter.locked && view.currentChapter.isReady() }
        assertTrue(pageText(view).startsWith("The Silent Harbor, Chapter 4."))
        assertEquals(null, dialogView(activity, "ReaderChargeFragment"))
        // The balance left after the automatic unlock.
        assertEquals(30, store.user!!.coin)
    }

    @Test
    fun cancellingTheUnlockSheetOfALockedChapterLeavesTheReader() {
        signIn("poor@example.com")
        val activity = open(2, 206)
        AppScreen.waitUntil { dialogView(activity, "ReaderChargeFragment") != null }
        // Cancels the dialog, as back or an outside tap would, rather than pressing one of its
        // buttons.
        val sheet = reader(activity).childFragmentManager.findFragmentByTag("ReaderChargeFragment") as androidx.fragment.app.DialogFragment
        sheet.requireDialog().cancel()
        // A locked chapter whose sheet is cancelled leaves nothing to read, so the activity
        // finishes.
        AppScreen.waitUntil { activity.isFinishing }
    }

    @Test
    fun aBookReadFreeShowsItsTimerWhoseTapShowsThePrompt() {
        backend.failWith = null
        val timer = open(6, 601).findViewById<app.framework.common.widgets.LimitChronometer>(R.id.reader_limit_time)!!
        AppScreen.waitUntil { timer.visibility == View.VISIBLE }
        // The hours must be 01 or 02, so between 1 and just under 3 hours of free reading remain.
        assertTrue(timer.text.toString(), timer.text.toString().matches(Regex("Free for 0[12]:[0-5][0-9]:[0-5][0-9]")))
        timer.performClick()
        // The prompt is searched from the timer's root view, since it is not a child of the timer.
        AppScreen.waitUntil { AppScreen.shows(timer.rootView, "Read this book free until the timer ends.") }
        // a book without free time shows no timer
        val other = open(1, 101)
        AppScreen.waitUntil { pageView(other).currentChapter?.isReady() == true }
        assertEquals(View.GONE, other.findViewById<View>(R.id.reader_limit_time)!!.visibility)
    }
}
