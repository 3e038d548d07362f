/*
 * Four Int fields about a book and its follow status, all zero by default.
 */
package com.elritix.data.network.model

data class LastPageBookInfoModel(
    val userId: Int = 0,
    val followStatus: Int = 0,
    val bookId: Int = 0,
    val isOriginalBook: Int = 0,
)
