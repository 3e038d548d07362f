package com.elritix.data.network.model

data class FuelLogItemModel(
    val beginTime: Long = 0L,
    val endTime: Long = 0L,
    val description: String = "",
)
