/*
 * The filter choices a search offers: tags with their book counts, statuses by id and name, and
 * sort options with id, code and name. Every list is empty by default.
 */
package com.elritix.data.network.model

data class SearchFilterModel(
    val tags: List<SearchTagModel> = emptyList(),
    val status: List<SearchStatusModel> = emptyList(),
    val sort: List<SearchSortModel> = emptyList(),
)

data class SearchTagModel(
    val tagName: String = "",
    val bookNum: Int = 0,
)

data class SearchStatusModel(
    val id: Int = 0,
    val name: String = "",
)

data class SearchSortModel(
    val id: Int = 0,
    val code: String = "",
    val name: String = "",
)
