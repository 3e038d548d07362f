// Stand-in for the maker's guide-overlay library (group.deny.highlight, not served): a mask over the activity
// that shows each parameter's tip view beside its anchor view and goes away on a tap; in its fragment form, each
// queued set of tips shows its tip layouts in popup windows under their anchor views.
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

    /** Takes the mask away, as dismiss does. */
    fun remove() = dismiss()
}

/** The mask laid over the activity's content; the tip views sit in it. */
class HighlightHost(activity: Activity) {
    val maskView = FrameLayout(activity).apply { setBackgroundColor(Color.parseColor("#99000000")) }
}

open class HighlightImpl(val activity: Activity) : Highlight {
    /** The fragment form: its queued sets of tips (c), shown in popup windows under their anchors by c(). */
    constructor(fragment: androidx.fragment.app.Fragment) : this(fragment.requireActivity())

    /** The form over a window of its own (a dialog's): the mask goes over [root]. */
    constructor(root: ViewGroup) : this(activityOf(root.context)) {
        this.root = root
    }

    private var root: ViewGroup? = null
    val released get() = isReleased
    val maskContainer get() = f

    val c = mutableListOf<List<ac.b_2>>()
    /** Set once the tips are showing. */
    var g = false
    val f = Options()

    class Options {
        var enableHighlight = true
        var interceptBackPressed = false
    }

    /** Shows the first queued set; a tap closes a tip. */
    fun c() {
        val tips = c.firstOrNull() ?: return
        g = true
        tips.forEach { tip ->
            val anchor = tip.b ?: return@forEach
            val view = android.view.LayoutInflater.from(activity).inflate(tip.c, null)
            android.widget.PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
                isOutsideTouchable = true
                view.setOnClickListener { dismiss() }
                showAsDropDown(anchor, -tip.i.end, tip.i.top)
            }
        }
    }

    val highlightParameters = mutableListOf<List<HighlightParameter>>()
    var isReleased = false
    var onReleaseCallback: (() -> Unit)? = null
    val host by lazy { HighlightHost(activity) }

    override fun show() {
        if (isReleased) return
        val root = this.root ?: activity.window.decorView as ViewGroup
        val mask = host.maskView
        if (mask.parent == null) root.addView(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mask.setOnClickListener { dismiss() }
        val maskAt = IntArray(2).also { mask.getLocationInWindow(it) }
        for (parameter in highlightParameters.flatten()) {
            val anchor = parameter.highLightView ?: root.findViewById(parameter.highLightViewId) ?: continue
            val tip = parameter.tipView ?: parameter.tipLayoutId.takeIf { it != 0 }
                ?.let { android.view.LayoutInflater.from(activity).inflate(it, null) } ?: continue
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

    companion object {
        /** A tap on the guide's tip bubble: the guide closes. */
        @JvmStatic
        fun averageQipao(highlight: HighlightImpl) = highlight.dismiss()

        @JvmStatic
        fun handleClick(highlight: HighlightImpl) = highlight.dismiss()

        /** A tap on the mask (the merged dispatcher's default case): the guide closes. */
        @JvmStatic
        fun onClick(highlight: HighlightImpl) = highlight.dismiss()
    }

    override fun dismiss() {
        if (isReleased) return
        isReleased = true
        (host.maskView.parent as? ViewGroup)?.removeView(host.maskView)
        onReleaseCallback?.invoke()
    }
}

private fun activityOf(context: android.content.Context): Activity =
    context as? Activity ?: activityOf((context as android.content.ContextWrapper).baseContext)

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
