/*
 * Holds a single integer reward, zero by default.
 */
package com.elritix.data.network.model

data class AdsRewardModel(
    val reward: Int = 0,
)
