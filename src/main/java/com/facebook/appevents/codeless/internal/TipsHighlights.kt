package com.facebook.appevents.codeless.internal

import guide.Constraint
import guide.HighlightParameter
import guide.MarginOffset
import tips.TipsConfig
import tips.TipsConstraint

/** The app's tips as highlight parameters: a tip's layout below or above the view of its anchor id. */
object TipsHighlights {
    @JvmStatic
    fun of(config: Any?): List<HighlightParameter> {
        val tips = config as TipsConfig
        return listOf(HighlightParameter().apply {
            highLightViewId = tips.anchorId
            tipLayoutId = tips.layoutId
            constraints.clear()
            constraints += if (TipsConstraint.Below in tips.constraints) Constraint.TopToBottomOfHighlight else Constraint.BottomToTopOfHighlight
            constraints += Constraint.StartToStartOfHighlight
            marginOffset = MarginOffset(tips.offset.offsetX + tips.offset.offsetArrowX, tips.offset.offsetY)
        })
    }
}
