// Stand-in for the maker's guide-overlay library (group.deny.highlight, not served): a mask over the activity
// that shows each parameter's tip view beside its anchor view and goes away on a tap.
package group.deny.highlight

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import guide.Constraint
import guide.HighlightParameter

interface Highlight {
    fun show()
    fun dismiss()
}

/** The mask laid over the activity's content; the tip views sit in it. */
class HighlightHost(activity: Activity) {
    val maskView = FrameLayout(activity).apply { setBackgroundColor(Color.parseColor("#99000000")) }
}

open class HighlightImpl(val activity: Activity) : Highlight {
    val highlightParameters = mutableListOf<List<HighlightParameter>>()
    var isReleased = false
    var onReleaseCallback: (() -> Unit)? = null
    val host by lazy { HighlightHost(activity) }

    override fun show() {
        if (isReleased) return
        val root = activity.window.decorView as ViewGroup
        val mask = host.maskView
        if (mask.parent == null) root.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mask.setOnClickListener { dismiss() }
        val maskAt = IntArray(2).also { mask.getLocationInWindow(it) }
        for (parameter in highlightParameters.flatten()) {
            val anchor = parameter.highLightView ?: continue
            val tip = parameter.tipView ?: continue
            val at = IntArray(2).also { anchor.getLocationInWindow(it) }
            tip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            val left = at[0] - maskAt[0]
            val top = at[1] - maskAt[1]
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = parameter.marginOffset.start + when {
                Constraint.EndToEndOfHighlight in parameter.constraints -> left + anchor.width - tip.measuredWidth
                else -> left
            }
            params.topMargin = parameter.marginOffset.top + when {
                Constraint.TopToBottomOfHighlight in parameter.constraints -> top + anchor.height
                else -> top - tip.measuredHeight
            }
            (tip.parent as? ViewGroup)?.removeView(tip)
            mask.addView(tip, params)
        }
    }

    override fun dismiss() {
        if (isReleased) return
        isReleased = true
        (host.maskView.parent as? ViewGroup)?.removeView(host.maskView)
        onReleaseCallback?.invoke()
    }
}

/** The one-parameter form: the parameter is built by a block, the mask made first and set to take the touches. */
class HighlightGuide(activity: Activity) : HighlightImpl(activity) {
    fun setHighlightParameter(block: () -> HighlightParameter) {
        highlightParameters.add(listOf(block()))
    }

    fun prepare() {
        host.maskView.removeAllViews()
    }

    fun interceptTouch() {
        host.maskView.isClickable = true
    }
}
