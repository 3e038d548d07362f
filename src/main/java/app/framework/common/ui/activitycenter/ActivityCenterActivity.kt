package app.framework.common.ui.activitycenter

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the activity centre, which MineFragment opens for a signed-in user. */
class ActivityCenterActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ActivityCenterFragment(), "ActivityCenterFragment")
                .commit()
        }
    }
}
