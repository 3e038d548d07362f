package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.framework.common.injection.RepositoryProvider

/**
 * Opens an in-app link for a signed-in user through the app's navigation action. Returns false,
 * opening nothing, while nobody is signed in: the caller then opens the login page.
 */
class LoginChecker {
    fun navigate(context: Context, link: String, source: String = ""): Boolean {
        if (!RepositoryProvider.hasStoreItems()) {
            return false
        }
        val intent = Intent("example.intent.action.NAVIGATION", Uri.parse(link))
            .setPackage(context.packageName)
            .putExtra("source_page", source)
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    /** [navigate] under the name the act handlers use. */
    fun check(context: Context, link: String, source: String = ""): Boolean = navigate(context, link, source)
}
