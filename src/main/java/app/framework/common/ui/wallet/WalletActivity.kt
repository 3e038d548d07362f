package app.framework.common.ui.wallet

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the wallet, which Mine's menu entry opens through the app link /wallet. */
class WalletActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, WalletFragment()).commit()
        }
    }
}
