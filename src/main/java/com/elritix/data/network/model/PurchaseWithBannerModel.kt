/*
 * Pairs the purchase product list with an optional promotion banner. Both default to empty.
 */
package com.elritix.data.network.model

data class PurchaseWithBannerModel(
    val products: List<PurchaseProductModel> = emptyList(),
    val promotionBanner: BannerModel? = null,
)
