/*
 * A daily VIP reward; reward defaults to the string "0" rather than to an empty string.
 */
package com.elritix.data.network.model

data class VipDailyRewardsModel(
    val reward: String = "0",
    val premiumName: String = "",
    val hasReceived: Boolean = false,
    val desc: String = "",
)
