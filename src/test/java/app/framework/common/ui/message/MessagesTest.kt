/*
 * Exercises the notification page reached from the Mine tab's message icon. openMessages signs in,
 * taps the icon, checks that the started intent targets NotificationActivity and builds that
 * activity from it. The tests then drive the NotificationFragment found by its tag: deleting
 * selected rows after a confirm dialog, clearing an unread badge when a sub-list returns a result,
 * and refusing a pull-to-refresh while rows are in edit mode. Toolbar actions are invoked through
 * performIdentifierAction rather than by tapping menu views.
 */
package app.framework.common.ui.message

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.mine.MineTabTest
import com.meetstory.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessagesTest : BackendTestBase() {
    /** Signs in, taps the Mine tab's message icon and starts the page that it opens. */
    private fun openMessages(): Activity {
        signIn()
        val main = MineTabTest.openMine()
        main.findViewById<View>(R.id.message)!!.performClick()
        AppScreen.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NotificationActivity::class.java.name, intent.component!!.className)
        // Robolectric records started activities without launching them, so the page is built here
        // from the recorded intent.
        return Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().get()
    }

    @Test
    fun selectedMessagesAreDeletedAfterTheConfirmAndBackLeavesEditMode() {
        backend.failWith = null
        val activity = openMessages()
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Welcome") && AppScreen.shows(root, "Weekly pick") }
        val toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
        // Turns on edit mode; the notification_select view becoming visible is the sign that it
        // took effect.
        toolbar.menu.performIdentifierAction(R.id.notification_edit, 0)
        AppScreen.waitUntil { root.findViewById<View>(R.id.notification_select)!!.isShown }
        var row = AppScreen.find(root, "Welcome")!!
        // Climb from the title TextView to the view carrying the click listener, which in edit
        // mode selects the row for deletion.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        toolbar.menu.performIdentifierAction(R.id.notification_delete, 0)
        // Either the confirm text or any child fragment of NotificationFragment counts as the
        // dialog being up.
        AppScreen.waitUntil { AppScreen.shows(root, "Delete the selected messages?") || dialogShows(activity) }
        val fragment = activity.supportFragmentManagerFragment()
        // The confirm dialog is the first child fragment of NotificationFragment, and its positive
        // button confirms the delete.
        val dialog = fragment.childFragmentManager.fragments.first() as androidx.fragment.app.DialogFragment
        dialog.dialog!!.findViewById<View>(R.id.normal_dialog_positive)!!.performClick()
        // Only the selected row goes; the other row stays.
        AppScreen.waitUntil { !AppScreen.shows(root, "Welcome") && AppScreen.shows(root, "Weekly pick") }

        toolbar.menu.performIdentifierAction(R.id.notification_edit, 0)
        assertEquals(true, fragment.isEditMode)
        // In edit mode, Back only leaves edit mode, and the activity must not finish.
        activity.onBackPressed()
        assertFalse(fragment.isEditMode)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun aSubListResultHidesItsUnreadCount() {
        backend.failWith = null
        val activity = openMessages()
        val root = activity.window.decorView
        val systemUnread = root.findViewById<TextView>(R.id.tv_system_unread)!!
        AppScreen.waitUntil { systemUnread.isShown && systemUnread.text.toString() == "1" }
        root.findViewById<View>(R.id.notification_system)!!.performClick()
        // The sub-list is started for a result with a type extra: 1 for the system row here, and 5
        // for the writer row below.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1, request.intent.getIntExtra("type", 0))
        // Returning RESULT_OK with the same type is what clears that row's unread count.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("type", 1))
        AppScreen.waitUntil { !systemUnread.isShown }
        root.findViewById<View>(R.id.notification_writer)!!.performClick()
        assertEquals(5, shadowOf(activity).nextStartedActivityForResult.intent.getIntExtra("type", 0))
    }

    @Test
    fun aPullReloadsTheMessagesButOnlyStopsWhileRowsAreSelected() {
        backend.failWith = null
        val activity = openMessages()
        val root = activity.window.decorView
        AppScreen.waitUntil { AppScreen.shows(root, "Weekly pick") }
        val layout = root.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.refresh_layout)!!
        val listener = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }
        fun pull() {
            layout.isRefreshing = true
            (listener.get(layout) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        root.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.notification_edit, 0)
        // While in edit mode the pull is refused at once, so the spinner is already off without
        // any waiting.
        pull()
        assertFalse(layout.isRefreshing)
        activity.onBackPressed()
        // After Back leaves edit mode, the pull reloads, and the spinner goes off once the reload
        // ends.
        pull()
        AppScreen.waitUntil { !layout.isRefreshing }
    }

    private fun dialogShows(activity: Activity) =
        activity.supportFragmentManagerFragment().childFragmentManager.fragments.isNotEmpty()

    /**
     * NotificationActivity hosts its page as the fragment tagged NotificationFragment; the casts
     * fail if that ever changes.
     */
    private fun Activity.supportFragmentManagerFragment() =
        (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("NotificationFragment") as NotificationFragment
}
