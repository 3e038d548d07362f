package androidx.room

import android.os.Handler
import android.os.Looper

/** The main-thread handler that HandlerRegistry keeps. */
object l_2 {
    @JvmField
    val p = Handler(Looper.getMainLooper())
}
