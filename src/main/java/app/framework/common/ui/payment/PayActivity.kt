/*
 * Opens the payment screen. It reads the launch intent's extras, or for a link the source_page
 * query parameter, and places one PaymentFragment in the content view with those values as
 * arguments. The companion builds both kinds of intent, and activity results are passed on to the
 * fragment found by its tag.
 */
package app.framework.common.ui.payment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import com.meetstory.app.R

class PayActivity : BaseActivity() {

    /**
     * Stays "other" only when a link has no source_page parameter; a plain intent without the
     * extra sets it to an empty string instead.
     */
    var sourcePage = "other"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The tag must match the one used in onCreate's replace; when no such fragment exists, the
        // result goes nowhere.
        val fragment = supportFragmentManager.findFragmentByTag("PaymentFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A link built by newIntentRoute carries source_page in its URI, not as an extra, so the
        // two ways of launching are read differently.
        if (intent.data == null) {
            sourcePage = intent.getStringExtra("source_page") ?: ""
        } else {
            intent.data?.getQueryParameter("source_page")?.let {
                sourcePage = it
            }
        }

        val transaction = supportFragmentManager.beginTransaction()
        val autoBack = intent.getBooleanExtra("auto_back", false)
        val source = intent.getStringExtra("source")
        val eventId = intent.getStringExtra("event_id")
        val eventType = intent.getStringExtra("event_type")
        val fragment = PaymentFragment()
        fragment.arguments = bundleOf(
            "auto_back" to autoBack,
            "source" to source,
            "source_page" to sourcePage,
            "event_id" to eventId,
            "event_type" to eventType
        )
        transaction.replace(android.R.id.content, fragment, "PaymentFragment")
        transaction.commit()
    }

    companion object {
        fun newIntent(
            context: Context,
            autoBack: Boolean = false,
            source: String? = null,
            sourcePage: String = "other",
            eventType: Int? = null
        ): Intent = Intent(context, PayActivity::class.java).apply {
            putExtra("auto_back", autoBack)
            if (source != null) {
                putExtra("source", source)
            }
            putExtra("source_page", sourcePage)
            // eventType is stored as a string because onCreate reads event_type with
            // getStringExtra; this builder never puts event_id, so onCreate reads it as null for
            // these intents.
            eventType?.let { putExtra("event_type", it.toString()) }
        }

        /** The page as the app's link /pay opens it, with the page it was opened from as source_page. */
        fun newIntentRoute(context: Context, source: String = "other"): Intent =
            Intent(context, PayActivity::class.java).setData(
                Uri.Builder().scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .path("pay").appendQueryParameter("source_page", source).build()
            )
    }
}
