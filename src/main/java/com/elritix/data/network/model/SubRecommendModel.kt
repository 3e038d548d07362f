/*
 * A titled group of store recommendation blocks.
 */
package com.elritix.data.network.model

data class SubRecommendModel(
    val title: String = "",
    val recommends: List<StoreRecommendModel> = emptyList(),
)
