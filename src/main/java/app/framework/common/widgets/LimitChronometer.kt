package app.framework.common.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * Counts down to a moment (epoch seconds) once a second, showing what is left as hh:mm:ss in its pattern
 * (one %s); at the moment it shows 00:00:00 and stops.
 */
class LimitChronometer(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var endSeconds = 0L
    private var pattern = "%s"
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            val left = show()
            if (running && left > 0) postDelayed(this, 1000 - SystemClock.uptimeMillis() % 1000)
        }
    }

    fun setElapseTime(timestamp: Long) {
        endSeconds = timestamp
        show()
    }

    fun setTimePattern(pattern: String) {
        this.pattern = pattern
        show()
    }

    fun start() {
        running = true
        removeCallbacks(tick)
        tick.run()
    }

    fun stop() {
        running = false
        removeCallbacks(tick)
    }

    private fun show(): Long {
        val left = maxOf(0L, endSeconds - System.currentTimeMillis() / 1000)
        text = String.format(pattern, String.format(Locale.US, "%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60))
        return left
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
