/*
 * A ranking's books together with a pay type string, both empty by default.
 */
package com.elritix.data.network.model

data class RankingBookListModel(
    val books: List<RankBookModel> = emptyList(),
    val payType: String = "",
)
