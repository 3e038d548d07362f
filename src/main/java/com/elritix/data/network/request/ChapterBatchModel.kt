/*
 * One book's chapter ids, with a download flag and a type, both defaulted.
 */
package com.elritix.data.network.request

data class ChapterBatchModel(
    val bookId: Int,
    val chapterIds: IntArray,
    val download: Boolean = false,
    val type: Int = 0,
)
