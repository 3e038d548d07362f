package datetime

import java.util.Calendar

object DateUtils {
    /** Whether the two times (epoch ms) fall on the same calendar day here. */
    @JvmStatic
    fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }

    /** Whether the time (epoch ms) falls on today here; 0 (never) does not. */
    @JvmStatic
    fun isToday(time: Long): Boolean = isSameDay(time, System.currentTimeMillis())
}
