package com.elritix.data.network.model

data class AdsRewardModel(
    val success: Boolean = false,
)
