package errors

import android.content.Context

/** The text a toast shows for a failed request with this code and description. */
fun Context.toast(code: Int, desc: String?): String = ErrorFormatter.formatMessage(this, code, desc)
