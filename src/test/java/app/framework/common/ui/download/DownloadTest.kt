/*
 * Runs the chapter download flow from the detail page's download button, through the chapter
 * picker, into the download list, and ends by deleting from that list. The test uses native
 * graphics and a fixed screen size. The intent the picker queues is kept in the started field,
 * because nextStartedActivity removes each intent it returns. Edit mode is toggled through the
 * toolbar menu's items, and a deletion needs confirming in a dialog. After the deletion the list
 * shows its empty text together with another book's title.
 */
package app.framework.common.ui.download

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.bookdetail.DetailScreen
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class DownloadTest : BackendTestBase() {
    @Test
    fun chosenChaptersDownloadIntoTheListAndDeleteFromIt() {
        signIn()
        val detail = DetailScreen.openFromHome("The Silent Harbor")
        // The download button is waited for until it is shown, since the page fills in after the
        // backend answers.
        DetailScreen.waitLong { detail.findViewById<View>(R.id.chapter_download)?.isShown == true }
        detail.findViewById<View>(R.id.chapter_download)!!.performClick()
        val picker = DetailScreen.follow(shadowOf(detail).nextStartedActivity)
        DetailScreen.view(picker, "Chapter 1").performClick()
        DetailScreen.view(picker, "Chapter 2").performClick()
        // Two chapters were tapped, so the count text must equal download_selected_num formatted
        // with 2.
        assertEquals(picker.getString(R.string.download_selected_num, 2), picker.findViewById<TextView>(R.id.selected_count)!!.text.toString())
        picker.findViewById<View>(R.id.download_button)!!.performClick()
        // The or-test keeps an intent that an earlier poll already took from the queue, since a
        // second read would return null.
        AppScreen.waitUntil { shadowOf(picker).nextStartedActivity?.also { started = it } != null || started != null }
        val list = DetailScreen.follow(started!!)
        // the picker's back (ClickDispatcher 2) closes it
        val pickerBar = picker.findViewById<Toolbar>(R.id.toolbar)!!
        (0 until pickerBar.childCount).map { pickerBar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // isFinishing is checked at once, because it is set by the back tap itself.
        assertTrue(picker.isFinishing)
        val root = list.window.decorView
        // The row text built from download_list_item with 2 and 2 confirms that both chosen
        // chapters arrived in the list.
        DetailScreen.waitLong { AppScreen.shows(root, list.getString(R.string.download_list_item, 2, 2)) }
        assertTrue(AppScreen.shows(root, "The Silent Harbor"))

        val menu = list.findViewById<Toolbar>(R.id.toolbar)!!.menu
        menu.performIdentifierAction(R.id.download_manager_edit, 0)
        // Edit swaps the menu to cancel, which leaves edit mode and swaps back.
        assertTrue(menu.findItem(R.id.download_manager_cancel).isVisible && !menu.findItem(R.id.download_manager_edit).isVisible)
        menu.performIdentifierAction(R.id.download_manager_cancel, 0)
        // Leaving edit mode shows the edit item again and hides the bottom bar.
        assertTrue(menu.findItem(R.id.download_manager_edit).isVisible && list.findViewById<View>(R.id.bottom_bar)!!.visibility == View.GONE)
        menu.performIdentifierAction(R.id.download_manager_edit, 0)
        DetailScreen.view(list, "The Silent Harbor").performClick()
        list.findViewById<View>(R.id.btn_delete)!!.performClick()
        // Idling the main looper lets the confirm dialog fragment be added before the test
        // searches for it.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val fragment = (list as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first()
        // The confirmation is a NormalDialog in the list fragment's child manager, and its
        // positive button carries out the delete.
        val dialog = fragment.childFragmentManager.fragments.first { it is app.framework.common.ui.dialog.NormalDialog }
        dialog.requireView().findViewById<View>(R.id.normal_dialog_positive)!!.performClick()
        DetailScreen.waitLong { AppScreen.shows(root, list.getString(R.string.download_list_empty)) && AppScreen.shows(root, "Midnight Ledger") }
    }

    /**
     * Kept outside the wait lambda so a captured intent survives between polls; it stays null
     * until the picker queues the list's intent.
     */
    private var started: android.content.Intent? = null
}
