/*
 * Pairs a book summary with an event's prize ids and value; both parts are non-null types with
 * empty defaults.
 */
package com.elritix.data.network.model

data class DedicatedDataModel(
    val book: DedicatedBookModel = DedicatedBookModel(),
    val event: DedicatedEventModel = DedicatedEventModel(),
)

data class DedicatedBookModel(
    val bookCover: String = "",
    val bookId: Int = 0,
    val bookName: String = "",
    val subclassName: String = "",
    val bookScore: Float = 0f,
)

data class DedicatedEventModel(
    val eventId: Int = 0,
    val prizeId: Int = 0,
    val prizeValue: Int = 0,
)
