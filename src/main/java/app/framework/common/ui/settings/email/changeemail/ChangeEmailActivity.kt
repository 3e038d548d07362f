package app.framework.common.ui.settings.email.changeemail

import android.os.Bundle
import app.framework.common.BaseActivity
import app.framework.common.ui.settings.email.resetpwd.ResetPwdFragment

/**
 * The pages for a verified address that the linked accounts page opens: ChangeEmailFragment from
 * its e-mail row, ResetPwdFragment from its reset-password row (type_key_code_type reset_pass).
 */
class ChangeEmailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                android.R.id.content,
                if (intent.getStringExtra("type_key_code_type") == "reset_pass") ResetPwdFragment()
                else ChangeEmailFragment().apply { arguments = intent.extras }
            ).commit()
        }
    }
}
