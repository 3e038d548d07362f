/*
 * Hosts account settings by placing a new AccountSettingFragment into android.R.id.content on each
 * onCreate; unlike SettingsActivity, it sets no layout of its own first.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import app.framework.common.BaseActivity

class AccountSettingActivity : BaseActivity() {
    companion object {
        // The companion under the name the merged dispatcher (SwitchClickListener 16) reads.
        @JvmField
        val companion = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(
            android.R.id.content, AccountSettingFragment()
        ).commit()
    }
}
