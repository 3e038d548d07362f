/*
 * Hosts `FeedBackDetailFragment`, passing the launching intent's extras as its arguments, and adds
 * it only on a fresh start since the fragment manager restores it otherwise.
 */
package app.framework.common.ui.feedback.detail

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts one feedback thread; the extra feed_id names it. */
class FeedBackDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FeedBackDetailFragment().apply { arguments = intent.extras }, "FeedBackDetailFragment")
                .commit()
        }
    }
}
