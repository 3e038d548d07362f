/*
 * Builds a PurchaseWithBanner from its network model: every product goes through
 * toPurchaseProduct, and the promotion banner is mapped only when present, otherwise staying null.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseWithBannerModel
import mapper.toBanner
import mapper.toPurchaseProduct
import app.model.PurchaseWithBanner

internal object ProductListWithBannerMapper :
    (PurchaseWithBannerModel) -> PurchaseWithBanner {

    override fun invoke(data: PurchaseWithBannerModel): PurchaseWithBanner {
        return PurchaseWithBanner(
            data = data.products.map { it.toPurchaseProduct() },
            banner = data.promotionBanner?.toBanner()
        )
    }
}
