package app.framework.common.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/**
 * Hosts a single PaymentFragment under the tag "PaymentFragment"; that tag links onCreate and
 * onActivityResult.
 */
class PayActivity : BaseActivity() {

    var sourcePage = "other"

    /**
     * Results reach the fragment only through this tag lookup; if no fragment carries the tag, the
     * result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag("PaymentFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With a data URI, source_page is read only from its query and stays "other" when absent.
        // Without one, a missing extra gives "", not "other".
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
        transaction.h(android.R.id.content, fragment, "PaymentFragment")
        transaction.d()
    }

    companion object {
        fun newIntent(
            context: Context,
            autoBack: Boolean = false,
            source: String? = null,
            sourcePage: String = "other"
        ): Intent = Intent(context, PayActivity::class.java).apply {
            putExtra("auto_back", autoBack)
            // Omitted when null, so the fragment reads a null "source" rather than a stored value.
            if (source != null) {
                putExtra("source", source)
            }
            putExtra("source_page", sourcePage)
        }
    }
}
