/*
 * Pairs a coin amount with a date kept as an Int; both are read-only.
 */
package app.model

data class DiscountReductionInfoDetail(
    val reductionCoin: Int, // 赠币
    val date: Int,
)
