/*
 * Opens the top-up history fragment so it fills the content view. On recreation the fragment
 * manager restores the existing fragment, so it is added only on a first create.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the top-up history. */
class PaymentLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PaymentLogFragment()).commit()
        }
    }
}
