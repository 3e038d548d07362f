package app.framework.common.ui.rewards

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the rewards page, which Mine's "earn rewards" opens through the app link /lottery. */
class RewardsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, RewardsFragment()).commit()
        }
    }
}
