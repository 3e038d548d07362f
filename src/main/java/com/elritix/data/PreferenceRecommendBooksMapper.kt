/*
 * Converts a preference recommendation response into BookRecommend. Each list entry becomes a
 * BookRecommendItem in the same order, and the four section titles are copied alongside unchanged.
 */
package com.elritix.data

import app.model.BookRecommend
import app.model.BookRecommendItem
import com.elritix.data.network.model.BookRecommendModel

/**
 * Only the cover is transformed, through AppHelpers.toImage. Every other item field, including the
 * free-time and prize values, passes through exactly as the model holds it. The object holds no
 * state, so one instance serves every call.
 */
internal object PreferenceRecommendBooksMapper : (BookRecommendModel) -> BookRecommend {
    /**
     * A null item cover stays null rather than going through AppHelpers.toImage. An empty list yields an empty
     * item list.
     */
    override fun invoke(it: BookRecommendModel) = BookRecommend(
        list = it.list.map { item ->
            BookRecommendItem(
                type = item.type,
                id = item.id,
                eventId = item.eventId,
                prizeId = item.prizeId,
                prizeValue = item.prizeValue,
                freeEndTime = item.freeEndTime,
                freeTimeLimit = item.freeTimeLimit,
                name = item.name,
                cover = item.cover?.let { cover -> com.bumptech.glide.AppHelpers.toImage(cover) },
                score = item.score,
                status = item.status,
                bookStatusName = item.bookStatusName,
                className = item.className,
                receiveMethod = item.receiveMethod,
                receiveStatus = item.receiveStatus
            )
        },
        dedicatedBookTitle = it.dedicatedBookTitle,
        freelimitBookTitle = it.freelimitBookTitle,
        adsFreelimitBookTitle = it.adsFreelimitBookTitle,
        ordinaryBookTitle = it.ordinaryBookTitle,
    )
}
