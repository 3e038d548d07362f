/*
 * Tests the book report dialog, which opens from the content notice on the detail page. notice
 * finds that TextView by searching the view tree. The test calls the notice's only clickable span
 * directly, and the dialog then appears in the child manager of one of the activity's fragments.
 * The test backend records each report, so a send is checked by finding one whose kind is "book",
 * and a non-send by the list's size staying the same.
 */
package app.framework.common.ui.bookdetail

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.main.BackendTestBase
import backend.reports
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookReportDialogTest : BackendTestBase() {
    /**
     * Depth-first search of the view tree that returns the first TextView whose text starts with
     * "Content notice", or null if none does.
     */
    private fun notice(view: View): TextView? = when {
        view is TextView && view.text.startsWith("Content notice") -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { notice(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theReportsFirstChoiceActivatesItsSubmitWhichSendsTheReason() {
        // Clears any failure left set, so the page and the report submit both succeed.
        backend.failWith = null
        val activity = DetailScreen.openFromHome() as FragmentActivity
        signIn()
        DetailScreen.waitLong { notice(activity.window.decorView) != null }
        // single() fails the test unless the notice holds exactly one clickable span.
        val tip = notice(activity.window.decorView)!!
        (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java).single().onClick(tip)
        // Searched again on each call, because the dialog is added after the span's click and
        // removed when closed.
        fun dialog() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BookReportDialog>().firstOrNull()
        DetailScreen.waitLong { dialog()?.view != null }
        val report = dialog()!!
        // nothing chosen: the submit button is not active and sends nothing
        report.mBinding.submitButton.performClick()
        // With no reason chosen the click leaves the button inactive, and no book report reaches
        // the backend.
        assertFalse(report.buttonActivated)
        assertFalse(backend.reports.any { it["kind"] == "book" })
        // The first child of the issue group is the first reason; clicking it switches
        // buttonActivated on.
        val reason = report.mBinding.issueGroup.getChildAt(0) as RadioButton
        reason.performClick()
        assertTrue(report.buttonActivated)
        report.mBinding.submitButton.performClick()
        DetailScreen.waitLong { backend.reports.any { it["kind"] == "book" } }
    }

    @Test
    fun theReportsCloseButtonClosesItUnsent() {
        backend.failWith = null
        val activity = DetailScreen.openFromHome() as FragmentActivity
        DetailScreen.waitLong { notice(activity.window.decorView) != null }
        val tip = notice(activity.window.decorView)!!
        (tip.text as Spanned).getSpans(0, tip.text.length, ClickableSpan::class.java).single().onClick(tip)
        fun dialog() = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<BookReportDialog>().firstOrNull()
        DetailScreen.waitLong { dialog()?.view != null }
        // The count is taken before closing, so the comparison after the dialog is gone shows that
        // nothing was sent.
        val sent = backend.reports.size
        dialog()!!.mBinding.reportClose.performClick()
        DetailScreen.waitLong { dialog() == null }
        assertEquals(sent, backend.reports.size)
    }
}
