/*
 * Shows a help screen made of a toolbar that closes the activity, two buttons that open the user
 * feedback screen only through runIfLoggedIn, and a web fragment loaded into the container. The
 * companion's static handlers do the same sign-in-gated start and then report the click to the
 * analytics helper. The screen tracker gets the fixed name "help_center" for both its screen URL
 * and its title property.
 */
package app.framework.common.ui.help

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.framework.common.ui.bookdetail.topfans.ViewClickDispatcher
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import app.framework.common.ui.web.ExternalWebFragment
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.ActivityFeedBackBinding
import org.json.JSONObject

class FeedBackActivity : BaseActivity(), ScreenAutoTracker {

    companion object {
        // The companion under the name the merged dispatcher (SwitchClickListener 5) reads.
        @JvmField
        val companion = this

        // The contact button's click (topfans/ViewClickDispatcher 3): the feedback screen, after sign-in.
        @JvmStatic
        fun onContactClick(activity: FeedBackActivity, view: View) {
            activity.runIfLoggedIn { UserFeedBackActivity.start(activity) }
            // The click is reported after runIfLoggedIn returns, whatever that call decided.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // The feedback button's click (comment/dialog/ClickDispatcher 3): the feedback screen, after sign-in.
        @JvmStatic
        fun onFeedbackClick(activity: FeedBackActivity, view: View) {
            activity.runIfLoggedIn { UserFeedBackActivity.start(activity) }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Assigned in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityFeedBackBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, and setContentView then attaches its root to the
        // window.
        mBinding = ActivityFeedBackBinding.bind(
            layoutInflater.inflate(R.layout.activity_feed_back, null, false)
        )
        setContentView(mBinding.root)

        mBinding.toolbar.title = getString(R.string.title_feed_back)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        mBinding.feedbackButton.setOnClickListener {
            runIfLoggedIn {
                UserFeedBackActivity.start(this)
            }
        }
        // Unlike the feedback button, this click goes through a dispatcher built from this
        // activity and code 3.
        mBinding.contactButton.setOnClickListener(ViewClickDispatcher(this, 3))

        // Using replace rather than add means that, after recreation, a restored fragment in the
        // container is swapped out instead of being stacked under a new one.
        supportFragmentManager.commit {
            replace(
                R.id.container,
                ExternalWebFragment.newInstance("https://help.example/v1/h5/common/helpCenter.html", false)
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // Finishing does not consume the event, so the superclass still decides the return value.
        return super.onOptionsItemSelected(item)
    }

    override fun getScreenUrl(): String = "help_center"

    /**
     * The dollar sign is escaped so the key is the literal text "$title" and not a string
     * template.
     */
    override fun getTrackProperties(): JSONObject = JSONObject(mapOf("\$title" to "help_center"))

}
