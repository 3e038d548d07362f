/*
 * Book ids as an IntArray, with a full flag that is false by default.
 */
package com.elritix.data.network.request

data class BookBatchModel(
    val bookIds: IntArray,
    val full: Boolean = false,
)
