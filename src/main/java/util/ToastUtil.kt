package util

import android.content.Context
import android.widget.Toast

/** Short toasts; a missing context or an empty text shows nothing. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
