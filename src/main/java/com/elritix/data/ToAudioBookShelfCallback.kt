package com.elritix.data

import app.model.AudioBookShelf
import com.bumptech.glide.AppHelpers
import com.elritix.data.network.model.BookShelfPullDataModel

/**
 * Produces one AudioBookShelf per book, in order. listImages passes through AppHelpers.toImage only when it is
 * non-null and otherwise stays null. All other fields are copied unchanged.
 */
object ToAudioBookShelfCallback : Function1<BookShelfPullDataModel, List<AudioBookShelf>> {
    override fun invoke(it: BookShelfPullDataModel) =
        it.books.map { model ->
            AudioBookShelf(
                model.id,
                model.intId,
                model.list,
                model.listImages?.let { image -> AppHelpers.toImage(image) },
                model.name,
                model.status,
                model.imageUrl,
                model.briefIntro,
                model.cate1Id,
                model.cate1Name,
                model.totalChapters,
                model.chapterId,
                model.bookName,
                model.author,
                model.score,
                model.coverAuditStatus,
                model.boundBookIds,
                model.notShow,
                model.showPlayDialog
            )
        }
}
