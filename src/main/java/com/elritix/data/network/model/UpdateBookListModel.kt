/*
 * A titled list of books, both empty by default.
 */
package com.elritix.data.network.model

data class UpdateBookListModel(
    val title: String = "",
    val list: List<BookModel> = emptyList(),
)
