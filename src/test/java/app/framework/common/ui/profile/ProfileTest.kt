/*
 * Exercises the profile page reached from the Mine tab. openProfile signs in, taps Mine's header,
 * checks that ProfileActivity was started, builds it from that intent and waits until user id 1 is
 * shown. Tests then act on the page and check both the app's stored account through
 * RepositoryProvider.store and the backend's account state, which user reads by id. The nickname
 * test writes the server-side name and puts it back at its end; the avatar test feeds the pick and
 * crop results by hand; the sign-out test follows the switch to a device account.
 */
package app.framework.common.ui.profile

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.main.AppScreen
import app.framework.common.ui.main.BackendTestBase
import app.framework.common.ui.mine.MineTabTest
import backend.AccountRoutes
import com.meetstory.app.R
import com.yalantis.ucrop.UCrop
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The profile page, opened from the Mine tab's header after sign-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest : BackendTestBase() {
    companion object {
        /** Signs in, taps Mine's header and opens the page that it starts. */
        fun openProfile(): FragmentActivity {
            signIn()
            val main = MineTabTest.openMine()
            main.findViewById<View>(R.id.cl_sign_in)!!.performClick()
            // The start is posted rather than immediate, so the wait comes before
            // nextStartedActivity, which would otherwise be null.
            AppScreen.waitUntil { shadowOf(main).peekNextStartedActivity() != null }
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(ProfileActivity::class.java.name, intent.component!!.className)
            val activity = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
            // Waiting for the id 1 means the signed-in account has been bound to the page.
            AppScreen.waitUntil { activity.findViewById<TextView>(R.id.user_id)?.text == "1" }
            return activity
        }

        /**
         * Ids are read through Number so any numeric type in the stored map compares; first throws
         * NoSuchElementException if no user has the id.
         */
        fun user(id: Int) = AccountRoutes.state(backend).users.first { (it["id"] as Number).toInt() == id }
    }

    @Test
    fun copiesTheIdAndSavesANewNickname() {
        val activity = openProfile()
        // the page shows the stored account at once and then refreshes it; the refresh (asked before the save)
        // writes the account the server had then, so the edit waits for it (only the refresh verifies the e-mail)
        AppScreen.waitUntil { RepositoryProvider.store.user?.emailVerify == true }
        val nickname = activity.findViewById<EditText>(R.id.nickname)!!
        assertEquals("Reader", nickname.text.toString())

        activity.findViewById<View>(R.id.user_id_group)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("1", clipboard.primaryClip!!.getItemAt(0).text.toString())

        val menu = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu
        // The first tap on the edit item enables the nickname field; later taps submit it.
        menu.performIdentifierAction(R.id.profile_edit, 0)
        assertTrue(nickname.isEnabled)
        // A blank name is refused and the field stays open.
        nickname.setText("  ")
        menu.performIdentifierAction(R.id.profile_edit, 0)
        assertEquals("Enter a nickname", ShadowToast.getTextOfLatestToast())
        assertTrue(nickname.isEnabled)

        nickname.setText("Night Owl")
        menu.performIdentifierAction(R.id.profile_edit, 0)
        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "Nickname saved" }
        assertEquals("Night Owl", user(1)["nick"])
        AppScreen.waitUntil { RepositoryProvider.store.user?.nick == "Night Owl" }
        assertTrue(activity.isFinishing)
        // Puts the server-side nickname back to the value the test started from.
        user(1)["nick"] = "Reader"
    }

    @Test
    fun picksCropsAndUploadsAnAvatar() {
        val activity = openProfile()
        // Granted before the tap so the page goes straight to the picker instead of asking for
        // storage access.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.avatar_group)!!.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val photo = File(activity.cacheDir, "photo.jpg").apply {
            // An 8 by 8 JPEG at quality 90 serves as the picked photo.
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI))
        // The crop page writes its output where it was asked to.
        val output = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        photo.copyTo(File(output.path!!))
        // The output extra carries the file just written, which the page then uploads.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))

        AppScreen.waitUntil { ShadowToast.getTextOfLatestToast() == "Avatar updated" }
        // The backend records avatar uploads by user id, here 1.
        assertTrue(AccountRoutes.state(backend).avatars.containsKey(1))
        // The stored account takes the avatar the server saved for user 1, once the refresh after
        // the upload lands.
        AppScreen.waitUntil { RepositoryProvider.store.user?.avatar == user(1)["avatar"] }
    }

    @Test
    fun signingOutSignsInWithTheDeviceIdAndOpensTheLogin() {
        val activity = openProfile()
        activity.findViewById<View>(R.id.logout)!!.performClick()
        AppScreen.waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        // The device account the page signed in with after the sign-out.
        AppScreen.waitUntil { RepositoryProvider.store.userId !in setOf(0, 1) }
        // A device account is marked in the backend by its device key.
        assertTrue(user(RepositoryProvider.store.userId).containsKey("device"))
    }
}
