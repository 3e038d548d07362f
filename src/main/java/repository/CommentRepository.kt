/*
 * Declares the comment calls: paged listing by book, type, chapter and paragraph with a sort;
 * posting; voting like or unlike; and removing by id.
 */
package repository

import app.model.Comment
import app.model.CommentResult
import app.model.Message
import app.model.Pagination
import io.reactivex.Single

interface CommentRepository {
    fun getComments(
        bookId: Int, type: Int, page: Int, chapterId: Int, indexOfParagraph: Int, sort: Int
    ): Single<Pagination<Comment>>

    fun postComment(type: Int, bookId: Int, chapterId: Int, content: String, indexOfParagraph: Int): Single<CommentResult>

    fun vote(commentId: Int, like: Boolean): Single<Message>

    fun removeComment(commentId: Int): Single<Message>
}
