/*
 * A typed, titled block of books at a given position.
 */
package com.elritix.data.network.model

data class StoreRecommendModel(
    val type: String = "",
    val title: String = "",
    val position: Int = 0,
    val books: List<BookModel> = emptyList(),
)
