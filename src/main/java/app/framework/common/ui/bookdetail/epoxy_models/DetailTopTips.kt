/*
 * An abstract Epoxy model that builds the content-tip text from a title prefix plus either the
 * origin or the not-origin message, chosen by the constructor flag. The prefix is tinted. If the
 * report string occurs in the combined text, a clickable span is added from that point to the end.
 * A span-aware touch listener lets taps reach that span.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.meetstory.app.R
import databinding.ItemDetailTopTipsBinding
import touch.SpanTouchHelper
import touch.SpanTouchListener

@SuppressLint("NonConstantResourceId")
abstract class DetailTopTips(
    private val origin: Boolean
) : ViewBindingEpoxyModelWithHolder<ItemDetailTopTipsBinding>() {

    /**
     * The property is exposed as a plain Java field. The span below receives this model, which
     * holds this callback.
     */
    @JvmField
    var listener: (() -> Unit)? = null

    override fun ItemDetailTopTipsBinding.bind() {
        tvContentTips.apply {


            val preFix = context.resources.getString(R.string.book_detail_content_tip_title)

            val content = if (origin) context.resources.getString(R.string.book_detail_content_tip_origin)
            else  context.resources.getString(R.string.book_detail_content_tip_not_origin)

            val report = context.resources.getString(R.string.detail_report_small)

            // The report string is never appended. It is only searched for, so the clickable span
            // exists only when the prefix or content resource already contains it.
            val tipsText = preFix + content
            val spannableString = SpannableString(tipsText)

            // The tint covers indices 0 up to the prefix length. For example, an 8-character
            // prefix tints characters 0 to 7.
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(tvContentTips.context, R.color.color_333333)),
                0, preFix.length, SpannableString.SPAN_INCLUSIVE_INCLUSIVE)

            // indexOf finds the first occurrence, and the span runs from there to the end of the
            // text, so any characters after the report word are included in it.
            val index = tipsText.indexOf(report)

            if (index != -1) {
                val spots = DetailTopTipsClickSpan(
                    this@DetailTopTips,
                    Color.parseColor("#A3A1A6"),
                    Color.parseColor("#FFA9BEE2")
                )
                spots.let {
                    spannableString.setSpan(it, index, tipsText.length, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            text = spannableString
            // Each bind creates a new helper and replaces the text view's previous touch listener.
            val spanTouchHelper = SpanTouchHelper(tvContentTips)
            setOnTouchListener(SpanTouchListener(spanTouchHelper))
        }
    }

}
