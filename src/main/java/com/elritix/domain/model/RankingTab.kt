/*
 * A ranking tab: its type and title, its display and sub types, and its selectable sub-rankings.
 */
package com.elritix.domain.model

data class RankingTab(
    val rankType: String,
    val rankTypeTitle: String,
    val rankingSelectList: List<RankingSelect>,
    val displayType: Int,
    val subType: Int,
)
