package app.framework.common.ui.reader

import com.bumptech.glide.AppHelpers
import com.meetstory.app.R
import tips.TipsConfig
import tips.TipsConstraint
import tips.TipsOffset

/**
 * Shows the tip above the dedicated tips anchor, with AppHelpers.dpToPx(-14) as the x offset and AppHelpers.dpToPx(2) as
 * the y offset.
 */
object DedicatedTipsConfigProvider : () -> TipsConfig {
    override fun invoke(): TipsConfig {
        return TipsConfig().apply {
            anchorId = R.id.subscribe_dedicated_tips
            layoutId = R.layout.pop_dedicate_premium_tips_top
            constraints.clear()
            constraints.addAll(TipsConstraint.Group.of(TipsConstraint.Top))
            val ycross = AppHelpers.dpToPx(2)
            val margin = AppHelpers.dpToPx(-14)
            offset = TipsOffset(offsetX = margin, offsetY = ycross)
        }
    }
}
