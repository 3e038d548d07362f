/*
 * Pricing for a set of chapters; of the primary constructor's arguments, only chapterIds, endTime
 * and isVip become readable properties.
 */
package app.model

class ChapterPrice(
    val chapterIds: IntArray,
    val endTime: Long,
    startTime: Long,
    discountRelief: String,
    val isVip: Boolean,
    discount: String,
    originalPrice: String,
    realPrice: String,
    vipPrice: String
)
{
    /**
     * Used when only the chapters and VIP flag are known: both times become 0 and every price
     * string is blank.
     */
    constructor(chapterIds: IntArray, isVip: Boolean) : this(
        chapterIds,
        0L,
        0L,
        "",
        isVip,
        "",
        "",
        "",
        ""
    )
}
