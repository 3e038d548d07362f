/*
 * Converts a list of network product models into domain PurchaseProduct objects, one per entry in
 * the same order.
 */
package com.elritix.data

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.domain.model.PurchaseProduct
import mapper.toPurchaseProduct

internal object ProductListMapper : (List<PurchaseProductModel>) -> List<PurchaseProduct> {

    override fun invoke(data: List<PurchaseProductModel>): List<PurchaseProduct> =
        data.map { it.toPurchaseProduct() }
}
