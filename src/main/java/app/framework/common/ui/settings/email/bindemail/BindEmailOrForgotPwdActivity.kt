package app.framework.common.ui.settings.email.bindemail

import android.os.Bundle
import app.framework.common.BaseActivity

/**
 * Hosts BindEmailOrForgotPwdFragment; the extras of the intent (type_key_code_type: bind,
 * reset_pass, reset_email or retrieve_pass) become the fragment's arguments.
 */
class BindEmailOrForgotPwdActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                android.R.id.content, BindEmailOrForgotPwdFragment().apply { arguments = intent.extras }
            ).commit()
        }
    }
}
