/*
 * A typed, named group of selected items plus recommended books.
 */
package com.elritix.data.network.model

data class SelectedRecommendModel(
    val type: Int = 0,
    val name: String = "",
    val books: List<SelectedModel> = emptyList(),
    val recommends: List<BookModel> = emptyList(),
)
