/*
 * Holds one chapter's subscription data: content, read tips and pricing, with prices as Int and
 * discount as Float.
 */
package app.model

data class ChapterSubscribeInfo(
    val id: Int,
    val title: String,
    val realPrice: Int,
    val content: String,
    val readTips: String,
    val type: Int,
    val isNewBook: Boolean,
    val originPrice: Int, // 单章原价
    val discountPrice: Int, // 单章折扣价
    val dedicatedPremium: Int,
    val discount: Float, // 折扣率
    val discountText: String
)
