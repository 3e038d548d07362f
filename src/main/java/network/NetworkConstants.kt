package network

import android.content.Context
import com.meetstory.app.R

/** The text shown for a failed request: the server's message, or a general one when it sent none. */
object NetworkConstants {
    @JvmStatic
    fun errorMessage(context: Context, code: Int, message: String?): String =
        if (message.isNullOrBlank()) context.getString(R.string.something_went_wrong) else message

    @JvmStatic
    fun getErrorMessage(context: Context, code: Int, message: String?): String = errorMessage(context, code, message)
}
