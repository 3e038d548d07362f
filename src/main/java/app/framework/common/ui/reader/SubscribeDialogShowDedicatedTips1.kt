/*
 * Supplies the popup config for the dedicated premium tip: the anchor view, the top layout, Below
 * and Above anchor constraints, and an offset of 2 dp down with the arrow moved 14 dp left.
 */
package app.framework.common.ui.reader

import com.bumptech.glide.AppHelpers
import com.meetstory.app.R
import tips.Anchor
import tips.Offset
import tips.TipsConfig

object SubscribeDialogShowDedicatedTips1 : kotlin.Function0<TipsConfig> {
  override fun invoke(): TipsConfig {
		val config = TipsConfig().also { config ->
			config.viewId = R.id.subscribe_dedicated_tips
			config.layoutId = R.layout.pop_dedicate_premium_tips_top
			val constraints = Anchor.Below.and(Anchor.Above)
			// Clearing first means these constraints replace any defaults instead of being
			// appended to them.
			config.constraints.clear()
			config.constraints.addAll(constraints)
			config.offset = Offset(offsetY = AppHelpers.dpToPx(2), offsetArrowX = AppHelpers.dpToPx(-14))
		}
		
		return config
  }
}
