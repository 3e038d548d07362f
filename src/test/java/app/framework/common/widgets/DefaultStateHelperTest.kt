/*
 * Tests `DefaultStateHelper` on a bare `StatusLayout` holding one content view. The error state
 * hides the content, shows the text set last and wires retry to the given listener. Going back to
 * content shows the view again and sets the layout's state.
 */
package app.framework.common.widgets

import android.app.Application
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultStateHelperTest {
    @Test
    fun errorStateHidesContentAndRetryCallsTheListener() {
        val layout = StatusLayout(RuntimeEnvironment.getApplication())
        val content = View(layout.context).also { layout.addView(it) }
        var retries = 0
        // The listener counts retries, and "failed" is the error text given at setup.
        val helper = DefaultStateHelper(layout).apply { setErrorView("failed") { retries++ } }

        // Text set later replaces the "failed" given at setup, so "offline" is what shows.
        helper.setErrorText("offline")
        helper.showError()
        assertEquals(View.GONE, content.visibility)
        assertEquals("offline", (layout.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView).text)
        // `performClick` returns true only when a click listener is set, so this also checks the
        // retry button is wired.
        assertTrue(layout.getStateView(StatusLayout.State.ERROR, R.id.state_error_retry).performClick())
        assertEquals(1, retries)

        helper.showContent()
        assertEquals(View.VISIBLE, content.visibility)
        // Showing content also switches the layout's state to `CONTENT`, not only its visibility.
        assertEquals(StatusLayout.State.CONTENT, layout.state)
    }
}
