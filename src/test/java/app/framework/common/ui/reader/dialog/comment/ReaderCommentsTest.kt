/*
 * Drives the reader's comment dialogs: chapter comments opened from the setting panel, paragraph
 * comments opened by a long press, the empty and error states, and writing, liking, deleting,
 * blocking and reporting. The helpers build on each other. openReader builds the activity and
 * waits for the chapter; openChapterComments clicks the panel button and waits for the tagged
 * dialog. root, waitFor, rowButton, openMore and child then find text, buttons, the more popup and
 * nested fragments inside the dialog's window. Every lookup polls with AppScreen.waitUntil,
 * because comments load asynchronously. Tests set backend.failWith to 500 to make requests fail
 * and clear it before the next step.
 */
package app.framework.common.ui.reader.dialog.comment

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.dialog.NormalDialog
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.ui.settings.CommonTwoDialog
import com.meetstory.app.R
import group.deny.app.reader.BookPageView2
import io.reactivex.schedulers.Schedulers
import network.NetworkConstants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ReaderCommentsTest : BackendTestBase() {
    /** The reader opened at a chapter as the book pages open it, with the chapter shown. */
    private fun openReader(bookId: Int, chapterId: Int): ReaderFragment {
        // Clearing the failure first means opening the reader always succeeds. Tests that want a
        // failure set it after this returns.
        backend.failWith = null
        val intent = ReaderActivity.navigator.createIntent(RuntimeEnvironment.getApplication(), bookId, chapterId)
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        val page = activity.findViewById<BookPageView2>(R.id.reader_view)!!
        // Waiting for a ready chapter means callers act on a page that is already laid out.
        AppScreen.waitUntil { page.currentChapter?.isReady() == true }
        return activity.supportFragmentManager.findFragmentByTag("ReaderFragment") as ReaderFragment
    }

    /** The chapter's comments, opened by the comments button of the reader's setting panel. */
    private fun openChapterComments(reader: ReaderFragment): CommentFloatFragment {
        reader.requireActivity().findViewById<View>(R.id.reader_setting_send_comments)!!.performClick()
        var dialog: CommentFloatFragment? = null
        AppScreen.waitUntil {
            // Assigned inside the lambda so the fragment found on the final poll is returned.
            dialog = reader.childFragmentManager.findFragmentByTag("ChapterCommentsListDialog") as CommentFloatFragment?
            dialog?.view != null
        }
        return dialog!!
    }

    /**
     * The dialog's content lives in its own window, not the activity's, so every text search
     * starts from that window's decor view.
     */
    private fun root(dialog: CommentsListDialog) = dialog.dialog!!.window!!.decorView

    private fun waitFor(dialog: CommentsListDialog, text: String) = AppScreen.waitUntil { AppScreen.shows(root(dialog), text) }

    /** A button of the row that shows the comment. */
    private fun rowButton(dialog: CommentsListDialog, comment: String, id: Int): View {
        waitFor(dialog, comment)
        // The text view showing the comment is found first, and its direct parent is searched for
        // the button. The button must therefore share that parent with the text.
        return (AppScreen.find(root(dialog), comment)!!.parent as View).findViewById(id)!!
    }

    private fun openMore(dialog: CommentsListDialog, comment: String): View {
        rowButton(dialog, comment, R.id.comment_more).performClick()
        // moreTips is a popup. Its content view is returned only once it is showing, so callers
        // can click its actions straight away.
        AppScreen.waitUntil { dialog.moreTips?.isShowing == true }
        return dialog.moreTips!!.contentView
    }

    /**
     * reified lets filterIsInstance test T at runtime. The wait ends only when the first child
     * fragment of type T has a view, so callers can use requireView.
     */
    private inline fun <reified T> child(dialog: CommentsListDialog): T {
        var found: T? = null
        AppScreen.waitUntil {
            found = dialog.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
            (found as? androidx.fragment.app.Fragment)?.view != null
        }
        return found!!
    }

    @Test
    fun theSettingPanelOpensTheChapterComments() {
        val dialog = openChapterComments(openReader(2, 202))
        waitFor(dialog, "The boats leaving made me sad.")
        // The dialog's header names the chapter the comments belong to.
        assertTrue(AppScreen.shows(root(dialog), "Chapter 2"))
        // the paragraph's comment is not one of the chapter's
        assertFalse(AppScreen.shows(root(dialog), "That winter line hit hard."))
        // The close button removes the dialog, which is seen when isAdded turns false.
        root(dialog).findViewById<View>(R.id.comments_list_close)!!.performClick()
        AppScreen.waitUntil { !dialog.isAdded }
    }

    @Test
    fun aLongPressOnAParagraphOpensItsComments() {
        val reader = openReader(2, 202)
        val page = reader.requireActivity().findViewById<BookPageView2>(R.id.reader_view)!!
        // Scans pixel rows from the top for the first y that paragraphAt maps to paragraph 1.
        // first throws if no row on the page belongs to it.
        val y = (0 until page.height).first { page.paragraphAt(it.toFloat()) == 1 }.toFloat()
        val down = SystemClock.uptimeMillis()
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100f, y, 0))
        // The up event is stamped 1000 ms after the down at the same point, so the press reads as
        // held for a second without any real wait.
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, 100f, y, 0))
        var dialog: CommentFloatFragment? = null
        AppScreen.waitUntil {
            dialog = reader.childFragmentManager.findFragmentByTag("ParagraphCommentsLongListDialog") as CommentFloatFragment?
            dialog?.view != null
        }
        waitFor(dialog!!, "That winter line hit hard.")
        assertFalse(AppScreen.shows(root(dialog!!), "The boats leaving made me sad."))
    }

    @Test
    fun aChapterWithoutCommentsShowsTheEmptyState() {
        // Chapter 301 of book 3 has no comments, so the list shows the empty-state string.
        val dialog = openChapterComments(openReader(3, 301))
        waitFor(dialog, dialog.getString(R.string.comments_list_empty))
    }

    @Test
    fun aFailedLoadShowsTheErrorAndRetryLoadsTheComments() {
        val reader = openReader(2, 202)
        // The failure is set after the reader has opened, so only the comment load fails. The
        // expected text comes from the same NetworkConstants.getErrorMessage call with code 500
        // and "server error".
        backend.failWith = 500
        val dialog = openChapterComments(reader)
        waitFor(dialog, NetworkConstants.getErrorMessage(reader.requireContext(), 500, "server error"))
        backend.failWith = null
        // The retry runs after the failure is cleared, so it loads the normal list.
        root(dialog).findViewById<View>(R.id.state_error_retry)!!.performClick()
        waitFor(dialog, "The boats leaving made me sad.")
    }

    @Test
    fun aWrittenCommentJoinsTheList() {
        signIn()
        val dialog = openChapterComments(openReader(2, 201))
        root(dialog).findViewById<View>(R.id.comments_list_write)!!.performClick()
        val edit = child<CommentDialogFragment>(dialog)
        // The edit fragment opens inside the comments dialog. The posted text must then show in
        // the list behind it.
        edit.requireView().findViewById<EditText>(R.id.comment_edit_input)!!.setText("The first chapter sets the scene.")
        edit.requireView().findViewById<TextView>(R.id.comment_edit_submit)!!.performClick()
        waitFor(dialog, "The first chapter sets the scene.")
    }

    @Test
    fun aLikeCountsAndNeedsASignIn() {
        val reader = openReader(2, 202)
        var dialog = openChapterComments(reader)
        // Without a sign-in, a like starts LoginActivity instead of counting.
        rowButton(dialog, "The boats leaving made me sad.", R.id.comment_like).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(reader.requireActivity()).nextStartedActivity.component!!.className)

        signIn()
        // The dialog is closed and opened again after signing in, so the list is reloaded for the
        // signed-in account.
        dialog.dismiss()
        AppScreen.waitUntil { !dialog.isAdded }
        dialog = openChapterComments(reader)
        val like = rowButton(dialog, "The boats leaving made me sad.", R.id.comment_like) as TextView
        // The like count goes from 0 to 1; both labels are formatted with the same likes string.
        assertEquals(dialog.getString(R.string.comments_list_likes, 0), like.text.toString())
        like.performClick()
        waitFor(dialog, dialog.getString(R.string.comments_list_likes, 1))
    }

    @Test
    fun ownCommentIsDeletedAfterTheConfirm() {
        signIn()
        // The comment is posted through the repository and blocked on, so it exists before the
        // dialog loads.
        RepositoryProvider.getCommentRepository().postComment(2, 2, 201, "A comment to take back.", 0)
            .subscribeOn(Schedulers.io()).blockingGet()
        val dialog = openChapterComments(openReader(2, 201))
        val more = openMore(dialog, "A comment to take back.")
        val action = more.findViewById<TextView>(R.id.comment_more_action)!!
        // For the signed-in user's own comment, the more action reads delete and the report entry
        // is hidden.
        assertEquals(dialog.getString(R.string.detail_comment_delete), action.text.toString())
        assertEquals(View.GONE, more.findViewById<View>(R.id.comment_more_report)!!.visibility)
        action.performClick()
        val confirm = child<CommonTwoDialog>(dialog)
        // Deletion happens only after the right button of the confirm dialog; the row is then
        // polled until it is gone.
        confirm.requireView().findViewById<View>(R.id.right_btn)!!.performClick()
        AppScreen.waitUntil { !AppScreen.shows(root(dialog), "A comment to take back.") }
    }

    @Test
    fun aBlockedAuthorsCommentsLeaveTheList() {
        signIn()
        val dialog = openChapterComments(openReader(2, 203))
        val more = openMore(dialog, "Cold wind again.")
        // For another author's comment, the same action leads to a NormalDialog. Its positive
        // button is expected to empty the chapter's list.
        more.findViewById<TextView>(R.id.comment_more_action)!!.performClick()
        child<NormalDialog>(dialog).requireView().findViewById<View>(R.id.normal_dialog_positive)!!.performClick()
        waitFor(dialog, dialog.getString(R.string.comments_list_empty))
    }

    @Test
    fun aCommentIsReportedForTheReasonChosen() {
        signIn()
        val dialog = openChapterComments(openReader(2, 202))
        openMore(dialog, "The boats leaving made me sad.").findViewById<View>(R.id.comment_more_report)!!.performClick()
        val report = child<CommentReportDialog>(dialog)
        val submit = report.requireView().findViewById<View>(R.id.submit_button)!!
        // Submit stays disabled until a reason is picked.
        assertFalse(submit.isEnabled)
        report.requireView().findViewById<RadioButton>(R.id.comment_report_abuse)!!.performClick()
        assertTrue(submit.isEnabled)
        // the server fails: the reason is kept nowhere and the error is told
        backend.failWith = 500
        submit.performClick()
        AppScreen.waitUntil {
            ShadowToast.getTextOfLatestToast() == NetworkConstants.getErrorMessage(dialog.requireContext(), 500, "server error")
        }
        backend.failWith = null
        // A new report dialog is opened through the more popup, with a different reason, once the
        // failure is cleared.
        openMore(dialog, "The boats leaving made me sad.").findViewById<View>(R.id.comment_more_report)!!.performClick()
        val again = child<CommentReportDialog>(dialog)
        again.requireView().findViewById<RadioButton>(R.id.comment_report_spam)!!.performClick()
        again.requireView().findViewById<View>(R.id.submit_button)!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == dialog.getString(R.string.comment_report_success) }
        // A successful submit shows the success toast and removes the report dialog.
        assertFalse(again.isAdded)
    }
}
