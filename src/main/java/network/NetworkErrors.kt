package network

import android.content.Context
import errors.ErrorFormatter

/** The text to show for a failed request's code and description. */
fun Context.getNetworkErrorMsg(code: Int, desc: String?): String = ErrorFormatter.formatMessage(this, code, desc)
