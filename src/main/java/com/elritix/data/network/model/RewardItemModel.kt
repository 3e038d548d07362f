/*
 * A prize: id, description, integer value, coin name and image string.
 */
package com.elritix.data.network.model

data class RewardItemModel(
    val prizeId: Int = 0,
    val desc: String = "",
    val value: Int = 0,
    val coinName: String = "",
    val image: String = "",
)
