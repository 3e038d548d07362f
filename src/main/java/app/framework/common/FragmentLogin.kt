package app.framework.common

import android.content.Intent
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.login.LoginActivity

/**
 * Runs action when someone is signed in; otherwise opens the login page for requestCode, and the
 * fragment's onActivityResult for that code takes the action up again.
 */
fun Fragment.runWithLogin(requestCode: Int, action: () -> Unit) {
    if (RepositoryProvider.hasStoreItems()) {
        action()
    } else {
        launchForResult(requestCode, Intent(requireContext(), LoginActivity::class.java))
    }
}

fun Fragment.withLogin(requestCode: Int, action: () -> Unit) = runWithLogin(requestCode, action)

fun Fragment.withLoginCheck(requestCode: Int, action: () -> Unit) = runWithLogin(requestCode, action)

@Suppress("DEPRECATION")
fun Fragment.launchForResult(requestCode: Int, intent: Intent) {
    startActivityForResult(intent, requestCode)
}
