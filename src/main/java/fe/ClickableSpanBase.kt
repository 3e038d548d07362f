package fe

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A tappable stretch of text drawn in normalColor, or pressedColor while it is pressed, and
 * underlined when underline is set.
 */
abstract class ClickableSpanBase(
    private val normalColor: Int,
    private val pressedColor: Int,
    private val underline: Boolean
) : ClickableSpan() {

    var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressedColor else normalColor
        ds.isUnderlineText = underline
    }
}
