package errors

import android.content.Context
import com.meetstory.app.R

/**
 * The message shown for a failed request: a connection failure (code -1) gets the network
 * message, otherwise the server's description, or the generic message when it has none.
 */
object ErrorFormatter {
    @JvmStatic
    fun formatMessage(context: Context, code: Int, desc: String?): String = when {
        code == -1 -> context.getString(R.string.error_network)
        !desc.isNullOrBlank() -> desc
        else -> context.getString(R.string.something_went_wrong)
    }
}
