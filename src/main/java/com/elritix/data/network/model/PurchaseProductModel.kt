/*
 * A store product with id and productId as two strings and an Int price; coins and vouchers are
 * held as strings beside the Int bonus figures.
 */
package com.elritix.data.network.model

data class PurchaseProductModel(
    val id: String = "",
    val price: Int = 0,
    val currency: String = "",
    val type: String = "",
    val coins: String = "",
    val vouchers: String = "",
    val bonusRate: Int = 0,
    val bonusValue: Int = 0,
    val hasBonus: Boolean = false,
    val bonusPercent: Int = 0,
    val isDefault: Boolean = false,
    val discountRank: Int = 0,
    val productId: String = "",
)
