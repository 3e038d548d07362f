/*
 * One choice within a ranking tab: its sub id, its title and its type.
 */
package com.elritix.domain.model

data class RankingSelect(
    val subId: Int,
    val rankTitle: String,
    val type: Int,
)
