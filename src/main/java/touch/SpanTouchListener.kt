package touch

import android.view.MotionEvent
import android.view.View

/** Hands the text view's touches to its SpanTouchHelper. */
class SpanTouchListener(private val helper: SpanTouchHelper) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = helper.onTouchEvent(event)
}
