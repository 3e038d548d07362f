/*
 * One section's ranked books, with the section's string id and name.
 */
package com.elritix.data.network.model

data class TopRankingModel(
    val sectionId: String = "",
    val sectionName: String = "",
    val books: List<RankBookModel> = emptyList(),
)
