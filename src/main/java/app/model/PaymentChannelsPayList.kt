/*
 * Groups channel and product lists with two values; products is mutable, so edits change equality
 * and hash.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct

data class PaymentChannelsPayList(
    val channels: List<PaymentChannel>,
    val products: MutableList<PurchaseProduct>,
    val isReview: Boolean,
    val userPrizeNumber: Int
)
