/*
 * Takes the largest (1 - discount) × 100 value over a chapter download list, then stores it per
 * book in the shared UpToViewModel and publishes the book/value pair.
 */
package app.framework.common.ui.payment

import app.model.ChapterDownloadList
import kotlin.math.max
import kotlin.math.roundToInt

class DownloadListCallback(
    private val model: UpToViewModel,
    private val bookId: Int
) : Function1<ChapterDownloadList, Unit> {

    override fun invoke(list: ChapterDownloadList) {
        var tmp = 0
        list.data.forEach {
            // A discount of 0.8 gives (1 - 0.8) * 100 = 19.99…, which rounds to 20; an empty list
            // leaves 0.
            tmp = max(tmp, ((1 - it.discount) * 100).roundToInt())
        }
        // The map is written before the subject emits, so a subscriber that reads downloadProgress
        // sees the new value.
        model.downloadProgress[bookId] = tmp
        model.downloadSubject.onNext((bookId to tmp))
    }
}
