package app.framework.common.ui.message

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity

/**
 * Hosts the messages of one type: 2 is the overview with the other types' unread counts on top;
 * 1, 3, 4 and 5 are the sub-lists, which give their type back as the result.
 */
class NotificationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent.getIntExtra("type", 2)
        setResult(Activity.RESULT_OK, Intent().putExtra("type", type))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, NotificationFragment.newInstance(type), "NotificationFragment")
                .commit()
        }
    }

    companion object {
        fun newIntent(context: Context, type: Int): Intent =
            Intent(context, NotificationActivity::class.java).putExtra("type", type)

        /** Opens the messages of the type. */
        fun newIntentRoute(context: Context, type: Int) {
            context.startActivity(newIntent(context, type))
        }
    }
}
