package com.elritix.data.network.model

/** Returned by RemoteProvider.getRecommend: a named list of books. */
data class RecommendModel(
    val name: String = "",
    val data: List<BookModel> = emptyList(),
    val type: Int = 0,
    val limitTime: Long = 0,
    val id: Int = 0,
)
