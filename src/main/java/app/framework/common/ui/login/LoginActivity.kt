package app.framework.common.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

/**
 * The sign-in page, hosting LoginFragment. Callers may pass "source_page" (for analytics) and
 * "login_uri" (the link to open once signed in).
 */
class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, LoginFragment(), "LoginFragment")
                .commit()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginActivity::class.java))
        }
    }
}
