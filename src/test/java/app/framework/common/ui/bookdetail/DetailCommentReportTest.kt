/*
 * Tests the actions menu of a comment on the detail page. Both tests open the menu through the
 * comment's more-actions view. They then click an entry of the alert dialog's list by position:
 * position 1 starts a report, and position 0 deletes the comment for its own writer. The report
 * dialog is looked up by its tag in the page fragment's child manager, and it needs a reason
 * before submit is enabled. Deleting removes the comment from the page and lowers the shown count.
 */
package app.framework.common.ui.bookdetail

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class DetailCommentReportTest : BackendTestBase() {
    @Test
    fun aCommentOfTheBookIsReportedFromItsMenu() {
        signIn()
        val detail = DetailScreen.openFromHome() as BookDetailActivity
        DetailScreen.waitLong { AppScreen.shows(detail.window.decorView, "A quiet, lovely book.") }
        DetailScreen.view(detail, detail.getString(R.string.detail_comment_more_actions)).performClick()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick with a null view dispatches a tap on the second entry, which opens the
        // report dialog.
        menu.listView.performItemClick(null, 1, 1)
        val page = detail.supportFragmentManager.fragments.first()
        var report: CommentReportDialog? = null
        DetailScreen.waitLong {
            // The tag lookup returns null until the dialog is added. Waiting for its view as well
            // ensures the radio buttons exist before they are used.
            report = page.childFragmentManager.findFragmentByTag("CommentReportDialog") as CommentReportDialog?
            report?.view != null
        }
        val view = report!!.requireView()
        // no reason yet: submit stays off
        assertFalse(view.findViewById<View>(R.id.submit_button)!!.isEnabled)
        // Choosing the spoiler reason enables submit; success is confirmed only by the
        // comment_report_success toast.
        view.findViewById<RadioButton>(R.id.comment_report_spoiler)!!.performClick()
        view.findViewById<View>(R.id.submit_button)!!.performClick()
        DetailScreen.waitLong { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.comment_report_success) }
    }

    @Test
    fun deletingTheReadersOwnCommentLowersTheCount() {
        signIn("writer@example.com") // the second reader, who wrote "A quiet, lovely book."
        val detail = DetailScreen.openFromHome() as BookDetailActivity
        val root = detail.window.decorView
        DetailScreen.waitLong { AppScreen.shows(root, "A quiet, lovely book.") && AppScreen.shows(root, "Comments (2)") }
        DetailScreen.view(detail, detail.getString(R.string.detail_comment_more_actions)).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // The text disappearing means the delete round trip has finished, so the count can be
        // checked without another wait.
        DetailScreen.waitLong { !AppScreen.shows(root, "A quiet, lovely book.") }
        assertTrue(AppScreen.shows(root, "Comments (1)"))
        // With a single comment left, the page offers no load-more entry.
        assertFalse(AppScreen.shows(root, detail.getString(R.string.detail_comments_load_more)))
    }
}
