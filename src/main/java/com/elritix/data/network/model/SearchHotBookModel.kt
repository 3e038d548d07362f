/*
 * A titled list of search books for one position id.
 */
package com.elritix.data.network.model

data class SearchHotBookModel(
    val posId: Int = 0,
    val title: String = "",
    val books: List<SearchBookModel> = emptyList(),
)
