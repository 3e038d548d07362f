/*
 * One log row: an Int date, an Int premium and a string status.
 */
package com.elritix.data.network.model

data class FuelLogItemModel(
    val date: Int = 0,
    val premium: Int = 0,
    val status: String = "",
)
