/*
 * Maps each touch to a text offset and finds the ClickableSpan at that offset. A span runs only
 * when down and up land on the same span, so a drag off it does nothing.
 */
package touch

import android.text.Spannable
import android.view.MotionEvent
import android.widget.TextView
import android.text.style.ClickableSpan

/** Finds the tappable span under a touch on the text view, and runs it when the touch ends on it. */
class SpanTouchHelper(private val textView: TextView) {

    /**
     * Holds the span under the last ACTION_DOWN until up or cancel clears it.
     */
    private var pressedSpan: ClickableSpan? = null

    fun onTouchEvent(event: MotionEvent): Boolean {
        val text = textView.text as? Spannable ?: return false
        val layout = textView.layout ?: return false
        // Moves the touch into layout coordinates by removing padding and adding scroll. For
        // example, x 50 with 16 left padding and no scroll gives 34.
        val x = event.x.toInt() - textView.totalPaddingLeft + textView.scrollX
        val y = event.y.toInt() - textView.totalPaddingTop + textView.scrollY
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        val span = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> pressedSpan = span
            MotionEvent.ACTION_UP -> {
                if (span != null && span == pressedSpan) span.onClick(textView)
                pressedSpan = null
            }
            MotionEvent.ACTION_CANCEL -> pressedSpan = null
        }
        textView.invalidate()
        // The touch is consumed only over a span, so other touches fall through to the view.
        return span != null
    }
}
