package com.elritix.data.network.model

data class FuelPackageModel(
    val originalPrice: Int = 0,
    val originalFuel: Int = 0,
    val presentPrice: Int = 0,
    val presentFuel: Int = 0,
)
