/*
 * A preference item's id and name, zero and empty by default.
 */
package com.elritix.data.preference.network.model

data class PrefersItemModel(
    val id: Int = 0,
    val name: String = "",
)
