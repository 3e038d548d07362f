/*
 * Checks the comment dialog on a book's detail page. A rated comment posts and appears, text is
 * cut at 500 characters, and spam is refused with the rule message while the dialog stays open. A
 * like raises the comment's count. Every test runs on a 1600dp-tall screen.
 */
package app.framework.common.ui.bookdetail

import android.widget.EditText
import android.widget.TextView
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class BookDetailCommentTest : BackendTestBase() {
    /**
     * Returns the detail page and its open dialog once the late stored score has cleared the first
     * star's rating.
     */
    private fun openCommentDialog(): Pair<BookDetailActivity, CommentDialogFragment> {
        signIn()
        val detail = DetailScreen.openFromHome() as BookDetailActivity
        // The dialog shows the reader's stored score (none: 0) once it has loaded, over a rating given before:
        // held until a star is tapped, whose rating it then clears.
        val searchScore = backend.routes.getValue("searchScore")
        val tapped = CountDownLatch(1)
        // Each searchScore call waits up to 10 seconds on the latch, so the star tap lands before
        // the score arrives.
        backend.routes["searchScore"] = { call -> tapped.await(10, TimeUnit.SECONDS); searchScore(call) }
        DetailScreen.view(detail, detail.getString(R.string.detail_write_comment)).performClick()
        // The dialog lives in the child manager of the detail page's first fragment, under the tag
        // CommentDialogFragment.
        val page = detail.supportFragmentManager.fragments.first()
        var dialog: CommentDialogFragment? = null
        DetailScreen.waitLong {
            dialog = page.childFragmentManager.findFragmentByTag("CommentDialogFragment") as CommentDialogFragment?
            dialog?.view != null
        }
        val stars = dialog!!.requireView().findViewById<StarView>(R.id.story_development_rating)!!
        // Taps the first star, then releases the held score, which sets the rating back to 0.
        stars.getChildAt(0).performClick()
        tapped.countDown()
        DetailScreen.waitLong { stars.getRating() == 0f }
        // Puts the real route back so later score loads are not held.
        backend.routes["searchScore"] = searchScore
        return detail to dialog!!
    }

    @Test
    fun aRatedCommentIsPostedAndShownOnThePage() {
        val (detail, dialog) = openCommentDialog()
        val view = dialog.requireView()
        // Child 3 is the fourth star.
        view.findViewById<StarView>(R.id.story_development_rating)!!.getChildAt(3).performClick()
        view.findViewById<EditText>(R.id.comment_edit_input)!!.setText("A lovely, quiet read.")
        view.findViewById<TextView>(R.id.comment_edit_submit)!!.performClick()
        val root = detail.window.decorView
        DetailScreen.waitLong { AppScreen.shows(root, "A lovely, quiet read.") }
        assertEquals(detail.getString(R.string.detail_comment_success), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isRemoving || dialog.dialog == null)
    }

    @Test
    fun spamIsRefusedAndTextIsCutAt500() {
        val (_, dialog) = openCommentDialog()
        val view = dialog.requireView()
        val input = view.findViewById<EditText>(R.id.comment_edit_input)!!
        // 600 characters go in; the field keeps 500 and the counter reads 500.
        input.setText("x".repeat(600))
        assertEquals(500, input.text.length)
        assertEquals("500", view.findViewById<TextView>(R.id.comment_edit_count)!!.text.toString())
        // Ten digits with a five-star rating are refused: the rule toast shows and the dialog
        // stays added.
        input.setText("1234567890")
        view.findViewById<StarView>(R.id.story_development_rating)!!.getChildAt(4).performClick()
        view.findViewById<TextView>(R.id.comment_edit_submit)!!.performClick()
        DetailScreen.waitLong { ShadowToast.getTextOfLatestToast() == dialog.getString(R.string.message_comment_error_rule) }
        assertTrue(dialog.isAdded)
    }

    @Test
    fun aLikeCountsOnTheComment() {
        signIn()
        val detail = DetailScreen.openFromHome()
        DetailScreen.waitLong { AppScreen.shows(detail.window.decorView, "A quiet, lovely book.") }
        // Finds the comment's like view by its text "♥ 0"; a tap must make it "♥ 1".
        val like = DetailScreen.view(detail, "♥ 0")
        like.performClick()
        DetailScreen.waitLong { AppScreen.shows(detail.window.decorView, "♥ 1") }
    }
}
