/*
 * Holds coin and chapter reduction totals with a list of discount ranks.
 */
package app.model

data class DiscountReductionInfo(
    val totalReductionCoin: Int,
    val totalReductionChapter: Int,
    val total: Int,
    val discountRank: List<DiscountReductionInfoDetail>
) {
    /**
     * Zero totals and an empty rank list.
     */
    constructor() : this(0, 0, 0, emptyList())
}
