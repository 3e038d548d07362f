package group.deny.app.util

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Formats a text written in HTML: parse reads it, format gives the styled text, whose links go to
 * linkListener when one is set.
 */
class HtmlTextFormatter(private val html: String) {

    fun interface Listener {
        fun onLinkClick(url: String)
    }

    var linkListener: Listener? = null
    private var parsed: Spanned? = null

    fun parse() {
        parsed = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    /** The parsed text, with flags for HtmlCompat; each link calls linkListener with its URL. */
    fun format(context: Context, flags: Int): CharSequence {
        val text = SpannableStringBuilder(
            parsed?.takeIf { flags == HtmlCompat.FROM_HTML_MODE_LEGACY } ?: HtmlCompat.fromHtml(html, flags)
        )
        val listener = linkListener ?: return text
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onLinkClick(span.url)
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
