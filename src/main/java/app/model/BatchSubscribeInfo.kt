/*
 * Immutable summary of a batch purchase across a chapter range, with prices, discount and its
 * text; needRecharge is false unless passed.
 */
package app.model

data class BatchSubscribeInfo(
    val startChapterTitle: String,
    val endChapterTitle: String,
    val count: Int,
    val price: Int,
    val discountPrice: Int,
    val dedicatedPremium: Int,
    val discount: Float,
    val discountText: String,
    val needRecharge: Boolean = false
)
