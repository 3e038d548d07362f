/*
 * Tests the external web page's overflow menu. `ExternalWebActivity.openUrl` starts the page, and
 * the test builds it from that intent and reaches the `ExternalWebFragment` by tag. The menu
 * dialog is a child fragment of it, and the report and menu dialogs are found by tag once they are
 * added. Reporting with a 500 from the backend keeps the form open with an error toast, and a
 * retry that succeeds closes it. Forward sends the page link through a chooser and closes the
 * menu.
 */
package app.framework.common.ui.web

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebReportTest : BackendTestBase() {
    @Test
    fun aReportFromThePageMenuIsSentAndAServerErrorKeepsTheForm() {
        signIn()
        val main = AppScreen.launch()
        // `url` is the test backend's base address, so the page loads from that backend.
        ExternalWebActivity.openUrl(main, url + "help?titlebar=show")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ExternalWebActivity::class.java.name, main.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        val web = Robolectric.buildActivity(ExternalWebActivity::class.java, intent).setup().get()
        // The page's fragment is added under the tag "ExternalWebFragment".
        val page = web.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        // The web view's last loaded URL keeps the query, including the "titlebar=show" flag.
        assertEquals(url + "help?titlebar=show", shadowOf(page.binding!!.myWebview).lastLoadedUrl)

        // Runs the toolbar's "more" item as if it were tapped.
        web.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.external_web_more, 0)
        AppScreen.waitUntil { page.childFragmentManager.findFragmentByTag("MenuDialog") != null }
        val menu = page.childFragmentManager.findFragmentByTag("MenuDialog") as DialogFragment
        menu.dialog!!.findViewById<View>(R.id.report)!!.performClick()
        AppScreen.waitUntil { page.childFragmentManager.findFragmentByTag("WebReportDialog") != null }
        val report = page.childFragmentManager.findFragmentByTag("WebReportDialog") as DialogFragment
        val form = report.dialog!!
        form.findViewById<EditText>(R.id.report_error_edit_input)!!.setText("The images do not load.")

        backend.failWith = 500
        form.findViewById<View>(R.id.submit)!!.performClick()
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "Something went wrong. Please try again." }
        // After the failure the report dialog is still added, so the typed text is not lost.
        assertEquals(true, report.isAdded)

        backend.failWith = null
        form.findViewById<View>(R.id.submit)!!.performClick()
        // A successful submit dismisses the report dialog.
        AppScreen.waitUntil { !report.isAdded }
    }

    @Test
    fun theMenusForwardSharesThePageLinkAndClosesTheMenu() {
        // Clears any failure setting so the page loads normally.
        backend.failWith = null
        val main = AppScreen.launch()
        ExternalWebActivity.openUrl(main, url + "help?titlebar=show")
        val web = Robolectric.buildActivity(ExternalWebActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val page = web.supportFragmentManager.findFragmentByTag("ExternalWebFragment") as ExternalWebFragment
        web.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.external_web_more, 0)
        AppScreen.waitUntil { page.childFragmentManager.findFragmentByTag("MenuDialog") != null }
        val menu = page.childFragmentManager.findFragmentByTag("MenuDialog") as DialogFragment
        menu.dialog!!.findViewById<View>(R.id.forward)!!.performClick()
        // The menu is dismissed before the share is checked.
        AppScreen.waitUntil { !menu.isAdded }
        val chooser = shadowOf(web).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in `EXTRA_INTENT`, and its text carries the page
        // link.
        val send = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(true, send.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.endsWith("help?titlebar=show"))
    }
}
