package ext

import android.content.Context
import android.widget.Toast

/** A short toast of [message]. */
fun Context.toast(message: String) {
    Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
}
