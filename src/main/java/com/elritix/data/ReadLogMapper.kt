/*
 * Copies the five fields of a ReadLogModel into a ReadLog with no conversion; with(it) lets the
 * named arguments read the model's fields directly.
 */
package com.elritix.data

import app.model.ReadLog
import com.elritix.data.network.model.ReadLogModel

internal object ReadLogMapper : (ReadLogModel) -> ReadLog {
    override fun invoke(it: ReadLogModel): ReadLog {
        return with(it) {
            ReadLog(
                bookId = bookId,
                chapterId = chapterId,
                chapterTitle = chapterTitle,
                position = position,
                readTime = readTime
            )
        }
    }
}
