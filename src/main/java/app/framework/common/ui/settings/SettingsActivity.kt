/*
 * Hosts the settings screen: it sets the shared activity_mine_common layout, then puts a new
 * SettingsFragment into android.R.id.content, replacing whatever is there.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import app.framework.common.BaseActivity
import com.meetstory.app.R

/**
 * Settings Screen
 */
class SettingsActivity : BaseActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mine_common)
        supportFragmentManager.beginTransaction().replace(
            android.R.id.content, SettingsFragment()
        ).commit()
    }
}
