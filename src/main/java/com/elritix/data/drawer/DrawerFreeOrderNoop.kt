/*
 * Accepts any FreeOrderModel, does nothing with it and returns Unit.
 */
package com.elritix.data.drawer

import com.elritix.data.drawer.network.model.FreeOrderModel

internal object DrawerFreeOrderNoop : (FreeOrderModel) -> Unit {
    override fun invoke(model: FreeOrderModel) = Unit
}
