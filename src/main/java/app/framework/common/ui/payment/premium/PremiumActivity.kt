/*
 * Opens the voucher list fragment so it fills the content view. On recreation the fragment manager
 * restores the existing fragment, so it is added only on a first create.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the vouchers list. */
class PremiumActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, PremiumListFragment()).commit()
        }
    }
}
