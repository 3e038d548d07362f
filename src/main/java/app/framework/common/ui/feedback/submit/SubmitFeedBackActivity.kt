package app.framework.common.ui.feedback.submit

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the feedback form; the extras reply, feed_id and feed_type become the form's arguments. */
class SubmitFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SubmitFeedBackFragment().apply { arguments = intent.extras }, "SubmitFeedBackFragment")
                .commit()
        }
    }
}
