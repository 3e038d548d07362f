/*
 * Hosts the channel recommendation fragment: it first copies a numeric channel id from a deep-link
 * path into the intent, then passes the id on as the fragment's argument.
 */
package app.framework.common.ui.home.channel

import android.os.Bundle
import app.framework.common.BaseActivity
import androidx.core.os.bundleOf

class ChannelRecommendActivity : BaseActivity() {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Deep links carry the channel id in the path.
        intent.data?.let {
            // find() matches anywhere in the path, so "/x/channel/42/y" yields "42"; a non-numeric
            // id leaves any existing extra untouched.
            val regex = "/channel/(\\d+)".toRegex()
            val matcher = regex.toPattern().matcher(it.path.orEmpty())
            if (matcher.find()) {
                intent.putExtra("channel_id", matcher.group(1))
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(
            android.R.id.content,
            ChannelRecommendFragment().apply {
                // A missing id becomes an empty string rather than null.
                arguments = bundleOf(Pair("channel_id", intent.getStringExtra("channel_id").orEmpty()))
            },
            null
        )
        transaction.commit()
    }
}
