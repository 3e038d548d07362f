package com.elritix.common.network.model

data class PaginationModel<T>(
    val items: List<T> = emptyList(),
    val total: Int = 0,
    val nextPage: Int? = null,
    val nextToken: String? = null,
    val needLogin: Boolean = false,
    val needVip: Boolean = false,
) {
    /** Some mappers read the page's items as data. */
    val data: List<T> get() = items
}
