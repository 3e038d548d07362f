/*
 * Converts a paged reserved-chapter response into Pagination<ReserveChapter>, mapping each item
 * and copying the paging values alongside.
 */
package com.elritix.data

import app.model.Pagination
import model.ReserveChapter
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ReserveChapterModel

internal object ReserveChapterMapper : (PaginationModel<ReserveChapterModel>) -> Pagination<ReserveChapter> {
    override fun invoke(it: PaginationModel<ReserveChapterModel>): Pagination<ReserveChapter> {
        return with(it) {
            // The model's id becomes operationId and nextPage is passed as next, so callers see
            // the renamed fields. Total and nextToken keep their names, and items keep their
            // order.
            Pagination(
                data = items.map { item ->
                    ReserveChapter(
                        operationId = item.id,
                        bookId = item.bookId,
                        chapterId = item.chapterId,
                        chapterTitle = item.chapterTitle,
                        status = item.status,
                        reserveTime = item.reserveTime,
                        bookName = item.bookName,
                        cover = item.cover
                    )
                },
                total = total,
                next = nextPage,
                nextToken = nextToken
            )
        }
    }
}
