package androidx.room

import android.os.Handler
import android.os.HandlerThread

/** The background handler that HandlerRegistry keeps. */
object k_2 {
    @JvmField
    val p = Handler(HandlerThread("background").apply { start() }.looper)
}
