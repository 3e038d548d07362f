/*
 * Type, sex and items with no defaults, so every value has to be given.
 */
package com.elritix.data.preference.network.model

data class PrefersModel(
    val type: Int,
    val sex: Int,
    val items: List<PrefersItemModel>,
)
