// Stand-in for the maker's guide-overlay library (group.deny.highlight, not served): the step-by-step form of the
// mask. Each highlight() adds a step's tip beside its anchor; what beforeHighlightShow() was given runs just before
// the mask shows; a tap dismisses it (see Highlight.kt).
package group.deny.highlight

import android.app.Activity
import guide.HighlightParameter

class HighlightController(activity: Activity) : HighlightImpl(activity) {
    private var beforeShow: (() -> Unit)? = null

    fun highlight(parameter: HighlightParameter) {
        highlightParameters.add(listOf(parameter))
    }

    fun beforeHighlightShow(block: () -> Unit) {
        beforeShow = block
    }

    override fun show() {
        if (!isReleased) beforeShow?.invoke()
        super.show()
    }
}
