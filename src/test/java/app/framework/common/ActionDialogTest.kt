/*
 * Checks the exit dialog that back on the main page shows once the action config has loaded. After
 * one showing, and when the config fails to load, back simply finishes the page.
 */
package app.framework.common

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.view.actiondialog.DialogType5
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ActionDialogTest : BackendTestBase() {
    @Test
    fun backOnTheMainPageShowsItsExitDialogOnce() {
        backend.failWith = null
        val main = AppScreen.launch()
        val app = main.application as MatrixApplication
        AppScreen.waitUntil { app.actionConfig != null }
        // The loaded config holds exactly two rule groups, keyed reader and APP.
        assertEquals(setOf("reader", "APP"), app.actionConfig!!.rules.keys)
        assertNull(ShadowDialog.getLatestDialog())

        // The first back shows the dialog and the page stays open.
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is DialogType5 && dialog.isShowing)
        assertFalse(main.isFinishing)
        dialog.dismiss()

        // frequency 1: once shown (the show time is recorded), back leaves the page
        AppScreen.waitUntil {
            // Waits until page 21's show time is stored, so the second back finds the dialog
            // already shown.
            RepositoryProvider.getUserActionRepository().getUserActionDialogPageShowTime(21).blockingFirst().time > 0
        }
        main.onBackPressed()
        assertTrue(main.isFinishing)
        // No new dialog appeared; the latest is still the first one.
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as drawn
    fun theExitDialogsButtonsKeepTheirWordsOnALineAndItsActionLeavesThePage() {
        backend.failWith = null
        val main = AppScreen.launch()
        AppScreen.waitUntil { (main.application as MatrixApplication).actionConfig != null }
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog()
        // Waits until layout puts the content text on one line; the native graphics mode above
        // measures real text.
        AppScreen.waitUntil { dialog.findViewById<android.widget.TextView>(com.meetstory.app.R.id.action_dialog_content)!!.lineCount == 1 }
        dialog.findViewById<android.view.View>(com.meetstory.app.R.id.action_dialog_action)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(main.isFinishing)
    }

    @Test
    fun withoutTheConfigBackLeavesThePage() {
        // With the backend failing with 500, the config never loads and back finishes at once.
        backend.failWith = 500
        val main = AppScreen.launch()
        main.onBackPressed()
        assertNull((main.application as MatrixApplication).actionConfig)
        assertTrue(main.isFinishing)
        // Resets the failure so later tests get normal answers.
        backend.failWith = null
    }
}
