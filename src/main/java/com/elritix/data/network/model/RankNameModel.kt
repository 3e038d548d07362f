/*
 * A ranking's string id and name, both empty by default.
 */
package com.elritix.data.network.model

data class RankNameModel(
    val id: String = "",
    val name: String = "",
)
