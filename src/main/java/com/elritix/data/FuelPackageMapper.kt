package com.elritix.data

import com.elritix.data.network.model.FuelPackageModel
import app.model.FuelPackage

/**
 * Field-for-field copy. Amounts keep the units the response uses.
 */
private object FuelPackageMapper : (FuelPackageModel) -> FuelPackage {
    override fun invoke(model: FuelPackageModel) = model.let { m ->
        FuelPackage(
            expired = m.expired,
            desc = m.desc,
            dailyReceive = m.dailyReceive,
            status = m.status
        )
    }
}
