/*
 * A plain list of strings, empty by default.
 */
package com.elritix.data.network.model

data class SearchHotModel(
    val list: List<String> = emptyList(),
)
