/*
 * Shows UserFeedBackFragment as the whole content of the activity; start launches it from any
 * Context.
 */
package app.framework.common.ui.feedback.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the user's feedback list. */
class UserFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, UserFeedBackFragment(), "UserFeedBackFragment")
                .commit()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, UserFeedBackActivity::class.java))
        }
    }
}
