/*
 * Builds DedicatedData from the network model by copying its book part into DedicatedBook and its
 * event part into DedicatedEvent, field for field.
 */
package com.elritix.data

import app.model.DedicatedBook
import app.model.DedicatedData
import app.model.DedicatedEvent
import com.elritix.data.network.model.DedicatedDataModel

internal object DedicatedCouponInfoMapper : (DedicatedDataModel) -> DedicatedData {
    override fun invoke(it: DedicatedDataModel) = DedicatedData(
        book = it.book.run {
            // Both the run receiver and the with receiver are it.book, so the names below read the
            // book's own fields.
            with(it.book) {
                DedicatedBook(
                    bookCover = bookCover,
                    bookId = bookId,
                    bookName = bookName,
                    subclassName = subclassName,
                    bookScore = bookScore
                )
            }
        },
        event = it.event.run {
            DedicatedEvent(
                eventId = eventId,
                prizeId = prizeId,
                prizeValue = prizeValue
            )
        }
    )

}
