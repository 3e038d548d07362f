/*
 * Opens the unlock records screen by hosting SubscribeRecordFragment across the whole content
 * area.
 */
package app.framework.common.ui.subscribe.record

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

/** The unlock records page: the books the user unlocked chapters of. */
class SubscribeRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // fragment and adding it again would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SubscribeRecordFragment()).commit()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
        }
    }
}
