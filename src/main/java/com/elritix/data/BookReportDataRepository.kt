/*
 * Sends book, chapter, comment and user-block reports to the remote API held by the store, maps
 * each reply to a domain model, and passes every resulting Single through the shared exception
 * transformer. A chapter report also updates the book's locally saved shield list when the server
 * answers with code 1. It then invalidates the shared shield-list key so that observers reload the
 * list.
 */
package com.elritix.data

import com.bumptech.glide.AppHelpers
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import io.reactivex.Single
import mapper.toComplaintChapter
import app.model.ComplaintChapter
import app.model.Message
import repository.BookReportRepository

class BookReportDataRepository(
    private val dataSources: AppStore
) : BookReportRepository {
    override fun reportBook(bookId: Int, type: String): Single<Message> {
        return dataSources.remote.api.reportBook(bookId, 0, type)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.singleTransformer())
    }

    fun reportChapter(
        bookId: Int,
        chapterId: Int,
        reasonId: Int
    ): Single<ComplaintChapter> {
        return dataSources.remote.api.reportChapter(bookId, chapterId, reasonId)
            .map {
                // Only a reply code of 1 records the chapter locally. Any other code still maps to
                // a ComplaintChapter but leaves the shield list alone.
                if (it.data.code == 1) {
                    val oldBooks = dataSources.getShieldBooks(bookId)
                    if (oldBooks.isNullOrEmpty()) {
                        dataSources.saveShieldBooks(bookId, listOf(chapterId))
                    } else {
                        // Copies the stored list before appending, and does not check for
                        // duplicates: stored [3, 7] with chapter 9 saves [3, 7, 9], and reporting
                        // 7 again would save [3, 7, 7].
                        val books = mutableListOf<Int>()
                        books.addAll(oldBooks)
                        books.add(chapterId)
                        dataSources.saveShieldBooks(bookId, books)
                    }
                    // Notify observers of the shielded chapter list
                    RxStore.invalidate("book_shield_list")
                }
                // The mapping runs after the shield-list update, so the list is already saved by
                // the time subscribers get the result.
                it.toComplaintChapter()
            }
            .compose(ExceptionTransform.singleTransformer())

    }

    override fun blockUser(blockUserId: String): Single<Message> {
        return dataSources.remote.api.blockUser(blockUserId)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.singleTransformer())
    }

    override fun reportComment(
        bookId: Int,
        chapterId: Int
    ): Single<ComplaintChapter> {
        return dataSources.remote.api.reportComment(bookId, chapterId)
            .map { it.toComplaintChapter() }
            .compose(ExceptionTransform.singleTransformer())
    }
}
