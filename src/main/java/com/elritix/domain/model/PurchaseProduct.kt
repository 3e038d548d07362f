/*
 * A product offered for purchase, with its price and currency. The bonus, discount and default
 * fields start at none, and productId equals id unless it is given.
 */
package com.elritix.domain.model

data class PurchaseProduct(
    val id: String,
    val price: Int,
    val currency: String,
    val type: ProductType = ProductType.NORMAL,
    val coins: String = "",
    val vouchers: String = "",
    val bonusRate: Int = 0,
    val bonusValue: Int = 0,
    val hasBonus: Boolean = false,
    val bonusPercent: Int = 0,
    val isDefault: Boolean = false,
    val discountRank: Int = 0,
    val productId: String = id,
) {
    /**
     * Every product is NORMAL unless a type is given.
     */
    enum class ProductType { NORMAL, FUELBAG }
}
