package repository

import app.model.FeedDetail
import app.model.Message
import app.model.UserFeed
import io.reactivex.Single

/** The signed-in user's feedback: the threads, one thread, and a new message or a reply. */
interface FeedbackRepository {
    fun getUserFeedList(offset: Int): Single<List<UserFeed>>

    fun getFeedDetail(feedId: Int): Single<FeedDetail>

    /** A reply names its thread in replyId (0 for a new thread); images are JPEG bytes. */
    fun postFeed(content: String, replyId: Int, feedType: Int, osVersion: String, images: List<ByteArray>): Single<Message>
}
