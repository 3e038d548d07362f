package network

import android.content.Context
import errors.ErrorFormatter

object NetworkConstants {
    /** The text shown for a failed request with this code and message. */
    @JvmStatic
    fun errorMessage(context: Context, code: Int, message: String?): String =
        ErrorFormatter.formatMessage(context, code, message)
}
