/*
 * Reports a book under a type string, blocks a user by string id, and files a chapter complaint.
 */
package repository

import io.reactivex.Single
import app.model.ComplaintChapter
import app.model.Message

interface BookReportRepository {
    fun reportBook(bookId: Int, type: String): Single<Message>

    fun blockUser(blockUserId: String): Single<Message>

    fun reportComment(bookId: Int, chapterId: Int): Single<ComplaintChapter>
}
