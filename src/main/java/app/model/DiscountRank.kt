/*
 * Pairs a rank value with its discount, both as plain integers.
 */
package app.model

data class DiscountRank(
    val rank: Int,
    val discount: Int,
)
