package com.elritix.data

import com.elritix.data.network.model.FuelPackageModel
import app.model.FuelPackage

/**
 * Field-for-field copy. Prices and fuel amounts keep the units the response uses.
 */
private object FuelPackageMapper : (FuelPackageModel) -> FuelPackage {
    override fun invoke(model: FuelPackageModel) = model.let { m ->
        FuelPackage(
            originalPrice = m.originalPrice,
            originalFuel = m.originalFuel,
            presentPrice = m.presentPrice,
            presentFuel = m.presentFuel
        )
    }
}
