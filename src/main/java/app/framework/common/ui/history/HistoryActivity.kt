/*
 * Hosts a HistoryFragment straight in the window's content view and has no layout of its own.
 */
package app.framework.common.ui.history

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class HistoryActivity : BaseActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every create, including recreation.
        supportFragmentManager.commit {
            replace(
                android.R.id.content,
                HistoryFragment()
            )
        }
    }
}
