package fe

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable span drawn in linkColor over text of textColor, underlined or not. */
abstract class ClickableSpanBase(
    private val textColor: Int,
    private val linkColor: Int,
    private val underline: Boolean
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (linkColor != 0) linkColor else textColor
        ds.isUnderlineText = underline
    }
}
