/*
 * Ranking tabs, each with an id, a title, display and sub types and a list of selectable
 * sub-options. RankingTabListModelJsonAdapter reads and writes the outer list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingTabListModel(
    val rankings: List<RankingTabModel> = emptyList(),
)

data class RankingTabModel(
    val id: String = "",
    val title: String = "",
    val select: List<RankingSelectModel> = emptyList(),
    val displayType: Int = 0,
    val subType: Int = 0,
)

data class RankingSelectModel(
    val subId: Int = 0,
    val title: String = "",
    val type: Int = 0,
)
