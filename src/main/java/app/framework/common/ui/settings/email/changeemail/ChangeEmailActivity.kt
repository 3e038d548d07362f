package app.framework.common.ui.settings.email.changeemail

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts ChangeEmailFragment, which the linked accounts' e-mail row opens for a verified address. */
class ChangeEmailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                android.R.id.content, ChangeEmailFragment().apply { arguments = intent.extras }
            ).commit()
        }
    }
}
