/*
 * Wraps one string payload in data, empty by default.
 */
package com.elritix.data.network.model

data class AliPayModel(
    val data: String = "",
)
