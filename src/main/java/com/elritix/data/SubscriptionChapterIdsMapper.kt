/*
 * Turns a BookSubscriptionModel into a ChapterPrice; the whole conversion lives in the
 * toChapterPrice extension.
 */
package com.elritix.data

import converter.toChapterPrice
import app.model.ChapterPrice
import com.elritix.data.network.model.BookSubscriptionModel

internal object SubscriptionChapterIdsMapper : (BookSubscriptionModel) -> ChapterPrice {
    override fun invoke(it: BookSubscriptionModel): ChapterPrice {
        return it.toChapterPrice()
    }
}
