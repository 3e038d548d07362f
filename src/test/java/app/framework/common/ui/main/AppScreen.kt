package app.framework.common.ui.main

import android.app.Activity
import backend.emailCodes
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app from its launcher, as the device's home screen does, and reads what it shows. */
object AppScreen {
    @Suppress("UNCHECKED_CAST")
    /** [firstStart]: a fresh install, which asks for the privacy agreement; else the agreement was given before. */
    fun launch(newGlide: Boolean = true, firstStart: Boolean = false): Activity {
        if (!firstStart) app.framework.common.injection.RepositoryProvider.getSystemRepository().markNotFirstOpen()
        // Glide keeps the application of the test that first loaded an image; each test starts it anew, unless the
        // test's earlier page is still loading images.
        if (newGlide) com.bumptech.glide.Glide.tearDown()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(activity, intent).setup().get()
    }

    /** Runs the main looper until [done] holds, while the requests answer on their own threads. */
    fun waitUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("the screen did not get there")
    }

    /** Signs in by e-mail code through the app's own account repository, as the login page does. The back end
     *  must be started in @BeforeClass: the app reads its address when it starts. */
    fun signIn(server: backend.Backend, email: String = "reader@example.com") {
        val auth = app.framework.common.injection.RepositoryProvider.getAuthRepository()
            as com.elritix.data.AuthDataRepository
        auth.sendNoLoginCode(email, "login").subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        auth.emailCodeLogin(email, server.emailCodes.getValue(email))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        waitUntil { app.framework.common.injection.RepositoryProvider.store.userId != 0 }
    }

    fun shows(root: View, text: String): Boolean = find(root, text) != null

    fun find(root: View, text: String): View? = when {
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }
}
