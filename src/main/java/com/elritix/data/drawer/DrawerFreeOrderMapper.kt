/*
 * Converts a network FreeOrderModel into the domain FreeOrder by building its three parts in
 * constructor order: the chapter list, the event and the recommended books. The object itself is
 * the function, so callers can pass it wherever a (FreeOrderModel) -> FreeOrder is expected.
 */
package com.elritix.data.drawer

import com.bumptech.glide.AppHelpers
import com.elritix.data.drawer.network.model.FreeOrderModel
import domain.FreeOrder
import domain.FreeOrderChapter
import domain.FreeOrderEvent
import domain.RecommendBook
import domain.RecommendBooks

internal object DrawerFreeOrderMapper : (FreeOrderModel) -> FreeOrder {
    override fun invoke(it: FreeOrderModel): FreeOrder {
        return FreeOrder(
            it.chapterList.map {
                FreeOrderChapter(
                    it.id,
                    it.userId,
                    AppHelpers.toImage(it.goldNum),
                    it.expire,
                    it.createTime,
                    it.deductNum,
                    it.rewardNum,
                    it.isFree
                )
            },
            FreeOrderEvent(
                it.event.title,
                it.event.subTitle,
                it.event.actionDesc,
                it.event.joinButton
            ),
            it.recommendBooks.run {
                // run makes the recommendBooks fields readable without qualification. Each book
                // keeps its id and name, while its cover goes through AppHelpers.toImage; an empty
                // books list yields an empty list.
                RecommendBooks(
                    title,
                    type,
                    count,
                    subTitle,
                    position,
                    buttonUrl,
                    books.map { RecommendBook(it.id, it.name, AppHelpers.toImage(it.cover)) }
                )
            }
        )
    }
}
