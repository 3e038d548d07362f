/*
 * Immutable bundle of ten pricing, discount and tip fields; prices are Int except vipPrice, which
 * is a String.
 */
package app.model

data class ChapterUnlockHint(
    val discount: Float,
    val discountText: String,
    val readTips: String,
    val isNewBook: Boolean,
    val originalPrice: Int,
    val vipPrice: String,
    val dedicatedPremium: Int,
    val realPrice: Int,
    val buyVipTips: String,
    val type: Int
)
