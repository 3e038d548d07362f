package util

import android.content.Intent
import android.os.PowerManager
import java.util.concurrent.ConcurrentHashMap

/** The end of the work that an intent started. */
object IntentUtils {
    const val EXTRA_WAKE_LOCK_ID = "wake_lock_id"

    /** Wake locks held while the work of an intent runs, by the intent's [EXTRA_WAKE_LOCK_ID]. */
    @JvmField
    val wakeLocks = ConcurrentHashMap<Int, PowerManager.WakeLock>()

    /** The intent's work is done: the wake lock held for it, if any, is released. */
    @JvmStatic
    fun handle(intent: Intent) {
        val lock = wakeLocks.remove(intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0)) ?: return
        if (lock.isHeld) lock.release()
    }
}
