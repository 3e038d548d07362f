/*
 * Turns a stored ReadingBook into a BookAndExtension. The book half comes from toBook on the
 * attached book, and the extension half copies reading progress from the record itself.
 */
package com.elritix.data

import mapper.toBook
import app.model.BookAndExtension
import app.model.BookExtension
import entity.ReadingBook

internal object HistoryBookMapper : (ReadingBook) -> BookAndExtension {
    override fun invoke(it: ReadingBook): BookAndExtension {
        return BookAndExtension(
            book = with(it.book!!) {
                this.toBook()
            },
            extension = with(it) {
                // bookId is read from the attached book, not the record, and isGive is true only
                // for a stored 1.
                BookExtension(
                    bookId = book!!.bookId,
                    chapterId = chapterId,
                    chapterPosition = chapterPosition,
                    indexPosition = indexPosition,
                    chapterTitle = chapterTitle,
                    readTime = readTime,
                    favorite = favorite,
                    autoSubscribe = autoSubscribe,
                    userId = uid,
                    isGive = isGive == 1,
                    badgeText = badgeText,
                    badgeColor = badgeColor,
                    firstChapterId = firstChapterId
                )
            }
        )
    }
}
