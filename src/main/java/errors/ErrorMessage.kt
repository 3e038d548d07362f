package errors

import android.content.Context

/** The text to show for a failed request's code and description. */
fun getErrorMessage(context: Context, code: Int, desc: String?): String = ErrorFormatter.formatMessage(context, code, desc)
