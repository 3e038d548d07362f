/*
 * A list of cards, each pairing a productId and currency with Int priceValue, coin and premium.
 */
package com.elritix.data.network.model

data class FuelPackageCardModel(
    val cards: List<FuelPackageCardItemModel> = emptyList(),
)

data class FuelPackageCardItemModel(
    val productId: String = "",
    val currency: String = "",
    val priceValue: Int = 0,
    val coin: Int = 0,
    val premium: Int = 0,
    val type: String = "",
)
