package network

import android.content.Context
import com.meetstory.app.R

/**
 * The message a screen shows for a failed request: -1 is no network, -2 an answer that could not
 * be read; any other code shows the server's message.
 */
object NetworkConstants {
    fun getErrorMessage(context: Context, code: Int, message: String?): String = when {
        code == -1 -> context.getString(R.string.error_network)
        code == -2 || message.isNullOrBlank() -> context.getString(R.string.error_unknown)
        else -> message
    }

    @JvmStatic
    fun errorMessage(context: Context, code: Int, message: String?): String = getErrorMessage(context, code, message)
}
