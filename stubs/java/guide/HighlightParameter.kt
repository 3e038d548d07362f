// Stand-in for the maker's guide-overlay library (not served): where a tip view sits beside the highlighted view.
package guide

import android.view.View

enum class Constraint {
    TopToBottomOfHighlight, BottomToTopOfHighlight, StartToStartOfHighlight, EndToEndOfHighlight;

    operator fun plus(other: Constraint): List<Constraint> = listOf(this, other)
}

/** Offsets in px from the place the constraints give. */
class MarginOffset(val start: Int = 0, val top: Int = 0)

class HighlightParameter(var highLightView: View? = null) {
    var tipView: View? = null
    val constraints = mutableListOf(Constraint.TopToBottomOfHighlight, Constraint.StartToStartOfHighlight)
    var marginOffset = MarginOffset()
    /** Or the anchor by its id and the tip by its layout, found when the highlight shows. */
    var highLightViewId = 0
    var tipLayoutId = 0
}
