package com.elritix.data

import app.model.CloudShelf
import com.elritix.data.network.model.CloudShelfModel

/**
 * Maps each shelf entry one to one and keeps list order. An empty list gives an empty list.
 */
internal object CloudShelfContentMapper : (List<CloudShelfModel>) -> List<CloudShelf> {

    override fun invoke(it: List<CloudShelfModel>): List<CloudShelf> {
        // A null cover stays null instead of going through AppHelpers.toImage. isGive is true only when the
        // model holds exactly 1.
        return it.map {
            CloudShelf(
                bookId = it.bookId,
                favTime = it.favTime,
                bookName = it.bookName,
                bookUpdate = it.bookUpdate,
                lastChapterId = it.lastChapterId,
                lastChapterTitle = it.lastChapterTitle,
                cover = it.cover?.let { cover -> com.bumptech.glide.AppHelpers.toImage(cover) },
                isGive = it.isGive == 1,
                status = it.status
            )
        }
    }
}
