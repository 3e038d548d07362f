package com.elritix.data.network.model

data class FuelPackageCardModel(
    val cardList: List<FuelPackageCardItemModel> = emptyList(),
)

data class FuelPackageCardItemModel(
    val id: String = "",
    val title: String = "",
    val price: Int = 0,
    val originalPrice: Int = 0,
    val fuel: Int = 0,
    val isVip: Boolean = false,
)
