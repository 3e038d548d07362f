/*
 * Reports a chapter issue with a type and text and returns a Message; the other two calls return
 * nothing.
 */
package repository

import io.reactivex.Single
import app.model.Message

interface IssueReportRepository {
    fun reportChapterIssues(bookId: Int, chapterId: Int, feedType: Int, feedContent: String, chapterNumber: String?): Single<Message>

    fun saveReportedChapter(chapter: String?)

    fun uploadWithReportIfNotExist(content: String)
}
