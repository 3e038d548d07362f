package prefs

/**
 * Marks kept in the global preferences ("global_pref").
 */
object GlobalPrefs {
    /** Whether the mark has been set, e.g. a system warning that was already shown. */
    @JvmStatic
    fun isMarked(mark: String): Boolean = mPreferences.getBoolean(mark, false)

    /** A device time in milliseconds as the server's clock reads it (the gap its last response showed). */
    @JvmStatic
    fun toServerTime(millis: Long): Long = millis - com.elritix.common.network.ServerClock.getTimeGap().toMillis()
}
