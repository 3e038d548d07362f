package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.view.View
import app.framework.common.ui.main.AppScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opens a book's detail page as the app does: a tap on the book in the Home feed. */
object DetailScreen {
    fun openFromHome(title: String = "The Silent Harbor"): Activity = follow(tapOnHome(title))

    /** The intent that a tap on the book in the Home feed sends. */
    fun tapOnHome(title: String = "The Silent Harbor"): Intent {
        val home = AppScreen.launch()
        val root = home.window.decorView
        waitLong { AppScreen.shows(root, title) }
        var item: View = AppScreen.find(root, title)!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        item.performClick()
        return shadowOf(home).nextStartedActivity
    }

    /** Starts the activity that the app's intent resolves to, as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent): Activity {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val target = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        return Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
    }

    /** As AppScreen.waitUntil, with more time for a machine under load. */
    fun waitLong(done: () -> Boolean) {
        repeat(4) { attempt ->
            try {
                AppScreen.waitUntil(done)
                return
            } catch (e: AssertionError) {
                if (attempt == 3) throw e
            }
        }
    }

    fun view(activity: Activity, text: String): View {
        val root = activity.window.decorView
        waitLong { AppScreen.shows(root, text) }
        var item: View = AppScreen.find(root, text)!!
        while (!item.hasOnClickListeners()) item = item.parent as View
        return item
    }
}
