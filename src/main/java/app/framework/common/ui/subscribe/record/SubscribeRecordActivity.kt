package app.framework.common.ui.subscribe.record

import android.content.Context
import android.content.Intent
import app.framework.common.BaseActivity

/** The unlock records page; its list comes with the chapter subscription screens. */
class SubscribeRecordActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SubscribeRecordActivity::class.java))
        }
    }
}
