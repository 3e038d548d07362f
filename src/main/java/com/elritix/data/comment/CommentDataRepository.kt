/*
 * Handles comments: each call goes to the REST service of CommentStore. The reply passes through
 * ExceptionTransform.singleTransformer() and is then mapped to an app model. Replies holding only
 * a status become a Message through AppHelpers.toMessage.
 */
package com.elritix.data.comment

import app.model.Comment
import app.model.CommentResult
import app.model.Message
import app.model.Pagination
import com.bumptech.glide.AppHelpers
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import mapper.ModelMappers
import repository.CommentRepository

/**
 * Comments on a book, a chapter or a paragraph: listed by page, posted, liked and removed by the
 * signed-in user.
 */
class CommentDataRepository(val store: CommentStore) : CommentRepository {

    /**
     * The page reply is wrapped by AppHelpers.toPagination, which maps each item through
     * ModelMappers.toComment. Inside map, the name page refers to the reply, not to the page
     * number argument.
     */
    override fun getComments(
        bookId: Int, type: Int, page: Int, chapterId: Int, indexOfParagraph: Int, sort: Int
    ): Single<Pagination<Comment>> =
        store.remote.api.getComments(bookId, type, page, chapterId, indexOfParagraph, sort)
            .compose(ExceptionTransform.singleTransformer())
            .map { page -> AppHelpers.toPagination(page) { page.items.map { ModelMappers.toComment(it) } } }

    /**
     * Only code and desc of the reply are returned, and the posted comment's data is not read.
     */
    override fun postComment(
        type: Int, bookId: Int, chapterId: Int, content: String, indexOfParagraph: Int
    ): Single<CommentResult> =
        store.remote.api.postComment(type, bookId, chapterId, content, indexOfParagraph)
            .compose(ExceptionTransform.singleTransformer())
            .map { CommentResult(it.code, it.desc) }

    /**
     * The like flag is passed as it is; the server's reply becomes a Message.
     */
    override fun vote(commentId: Int, like: Boolean): Single<Message> =
        store.remote.api.vote(commentId, like).compose(ExceptionTransform.singleTransformer()).map { AppHelpers.toMessage(it) }

    /**
     * Same path as vote: the error transform runs first, then the mapping to Message.
     */
    override fun removeComment(commentId: Int): Single<Message> =
        store.remote.api.removeComment(commentId).compose(ExceptionTransform.singleTransformer()).map { AppHelpers.toMessage(it) }
}
