/*
 * Walks the help centre's feedback pages, namely the list, the submit form and the detail, for a
 * reader who signs in and comes from the Mine tab. next waits until an activity has queued an
 * intent and checks that it targets the expected class. It then builds that activity from the
 * intent, so each test moves page by page as the system would. The submit form is started for a
 * result, and the test hands that result to the list itself, which makes the list show the new
 * entry. One test wraps the backend's postFeed route to capture the type sent and restores it
 * afterwards.
 */
package app.framework.common.ui.feedback

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.framework.common.ui.feedback.submit.SubmitFeedBackActivity
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.mine.MineTabTest
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest : BackendTestBase() {
    /** The activity that [from] asked to start, started as the system would. */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // The peek leaves the intent in the queue; the next line takes it out.
        AppScreen.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // A wrong target fails here with a clear mismatch rather than later in the build.
        assertEquals(cls.name, intent.component!!.className)
        // setup runs the activity through create, start and resume, so its views are ready on
        // return.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Mine's help centre, opened by a signed-in reader. */
    private fun openHelp(): FeedBackActivity {
        signIn()
        val main = MineTabTest.openMine()
        main.findViewById<View>(R.id.help_center)!!.performClick()
        return next(main, FeedBackActivity::class.java)
    }

    @Test
    fun aTooLongTextIsCutToFiveHundredThenTheSentFeedbackIsListed() {
        val help = openHelp()
        help.findViewById<View>(R.id.feedback_button)!!.performClick()
        val list = next(help, UserFeedBackActivity::class.java)
        val listRoot = list.window.decorView
        AppScreen.waitUntil { AppScreen.shows(listRoot, "The app crashed when I opened a chapter.") }

        listRoot.findViewById<View>(R.id.new_feedback)!!.performClick()
        // The list started the form for a result; request keeps the intent so the result can be
        // sent back below.
        val request = shadowOf(list).nextStartedActivityForResult
        val submit = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, request.intent).setup().get()
        val input = submit.findViewById<EditText>(R.id.feed_back_edit_input)!!
        // The 600 characters typed are cut to 500, and the counter then reads 500/500.
        input.setText("x".repeat(600))
        AppScreen.waitUntil { input.text.length == 500 && AppScreen.shows(submit.window.decorView, "500/500") }

        input.setText("The night mode is too bright.")
        submit.findViewById<View>(R.id.feed_back_submit)!!.performClick()
        AppScreen.waitUntil { submit.isFinishing }
        // The form finishes with RESULT_OK once the backend accepts the text.
        assertEquals(Activity.RESULT_OK, shadowOf(submit).resultCode)
        assertEquals("Thanks, your feedback was sent", ShadowToast.getTextOfLatestToast())

        // Hands the form's result back to the list by hand, because the two activities were built
        // separately; the list then shows the new feedback.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, null)
        AppScreen.waitUntil { AppScreen.shows(listRoot, "The night mode is too bright.") }
    }

    @Test
    fun aTappedTypeLabelIsChosenAndSentWithTheFeedback() {
        val help = openHelp()
        help.findViewById<View>(R.id.feedback_button)!!.performClick()
        val list = next(help, UserFeedBackActivity::class.java)
        list.window.decorView.findViewById<View>(R.id.new_feedback)!!.performClick()
        val submit = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
        val root = submit.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Account") }
        (AppScreen.find(root, "Account")!!.parent as View).performClick()
        AppScreen.waitUntil { AppScreen.find(root, "Account")!!.isSelected }
        assertEquals(false, AppScreen.find(root, "Payment")!!.isSelected)

        var sentType = 0
        // The original handler is saved so the wrapper can forward each call to it and so it can
        // be put back afterwards.
        val post = backend.routes.getValue("postFeed")
        // Records the request's feedType before forwarding, so the reply the app gets does not
        // change.
        backend.route("postFeed") { call -> sentType = call.int("feedType"); post(call) }
        submit.findViewById<EditText>(R.id.feed_back_edit_input)!!.setText("I cannot change my e-mail.")
        submit.findViewById<View>(R.id.feed_back_submit)!!.performClick()
        AppScreen.waitUntil { submit.isFinishing }
        // Restored once the form has finished, so later requests go to the original handler.
        backend.route("postFeed", post)
        // The Account label is sent as type 3.
        assertEquals(3, sentType)
    }

    @Test
    fun anEmptyTextIsRefusedByTheServerAndTheFormStays() {
        val help = openHelp()
        help.findViewById<View>(R.id.feedback_button)!!.performClick()
        val list = next(help, UserFeedBackActivity::class.java)
        list.window.decorView.findViewById<View>(R.id.new_feedback)!!.performClick()
        val submit = Robolectric.buildActivity(SubmitFeedBackActivity::class.java, shadowOf(list).nextStartedActivityForResult.intent).setup().get()
        // Submitting with no text makes the backend refuse it with an "empty feedback" toast, and
        // the form stays open.
        submit.findViewById<View>(R.id.feed_back_submit)!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "empty feedback" }
        assertEquals(false, submit.isFinishing)
    }

    @Test
    fun aFeedbacksDetailOpensFromTheListAndItsBackClosesIt() {
        val help = openHelp()
        // The contact button also leads to the user feedback list.
        help.findViewById<View>(R.id.contact_button)!!.performClick()
        val list = next(help, UserFeedBackActivity::class.java)
        AppScreen.waitUntil { AppScreen.shows(list.window.decorView, "The app crashed when I opened a chapter.") }
        var row = AppScreen.find(list.window.decorView, "The app crashed when I opened a chapter.")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val detail = next(list, app.framework.common.ui.feedback.detail.FeedBackDetailActivity::class.java)
        // the toolbar's back (topfans ViewClickDispatcher 1) closes the page
        val toolbar = detail.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        assertEquals(true, detail.isFinishing)
    }

    @Test
    fun aServerErrorShowsTheErrorAndRetryLoadsTheList() {
        val help = openHelp()
        // The failure is set only after the help centre opens, so only the list's first load
        // fails.
        backend.failWith = 500
        help.findViewById<View>(R.id.feedback_button)!!.performClick()
        val root = next(help, UserFeedBackActivity::class.java).window.decorView
        AppScreen.waitUntil { root.findViewById<View>(R.id.state_error_retry)?.isShown == true }
        // Clearing the failure before the retry tap lets the reload fill the list.
        backend.failWith = null
        root.findViewById<View>(R.id.state_error_retry)!!.performClick()
        AppScreen.waitUntil { AppScreen.shows(root, "The app crashed when I opened a chapter.") }
    }
}
