/*
 * Package state: expired and dailyReceive as Ints, desc and status as text.
 */
package com.elritix.data.network.model

data class FuelPackageModel(
    val expired: Int = 0,
    val desc: String = "",
    val dailyReceive: Int = 0,
    val status: String = "",
)
