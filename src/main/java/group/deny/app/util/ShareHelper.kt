package group.deny.app.util

import android.content.Context
import android.content.Intent

/**
 * Hands a share to the system's share sheet: the text, then the link, under the title.
 */
object ShareHelper {
    @JvmStatic
    fun share(context: Context, title: String, text: String?, link: String?, imageUrl: String?) {
        val body = listOf(text, link).filter { !it.isNullOrEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, body)
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
