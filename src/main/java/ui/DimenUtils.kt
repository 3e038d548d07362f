/*
 * Converts dp to pixels; the Int form truncates, so 1.5px becomes 1.
 */
package ui

import units.dpToPx

object DimenUtils {
    fun dpToPxFloat(dp: Float): Float = dp.dpToPx()

    fun dpToPx(dp: Int): Int = dpToPxFloat(dp.toFloat()).toInt()
}
