/*
 * Reads and posts user feedback. It lists the user's feedback posts by offset, loads one post with
 * its admin replies and follow-up posts, and posts new feedback with images. Each call runs on the
 * io scheduler and passes through ExceptionTransform.transformer(). The two private extensions at
 * the end turn the network models into app.model types.
 */
package com.elritix.data

import app.model.AdminReply
import app.model.FeedDetail
import app.model.Message
import app.model.UserFeed
import com.bumptech.glide.AppHelpers
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.AdminReplyModel
import com.elritix.data.network.model.UserFeedModel
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.FeedbackRepository

class FeedbackDataRepository(private val dataSources: AppStore) : FeedbackRepository {

    override fun getUserFeedList(offset: Int): Single<List<UserFeed>> =
        dataSources.remoteProvider.api.getUserFeedList(offset)
            .map { list -> list.data.map { it.toUserFeed() } }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.transformer())

    /**
     * The post, its replies and its follow-ups are mapped separately, and follow-ups reuse
     * toUserFeed, so they come back as UserFeed items just like the list entries.
     */
    override fun getFeedDetail(feedId: Int): Single<FeedDetail> =
        dataSources.remoteProvider.api.getFeedDetail(feedId)
            .map { FeedDetail(it.feed.toUserFeed(), it.replies.map { r -> r.toAdminReply() }, it.follows.map { f -> f.toUserFeed() }) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.transformer())

    /**
     * Parts are numbered by their position in the list: two arrays go as image0.jpg and
     * image1.jpg, and an empty list sends no image part. Everything is sent as image/jpeg,
     * whatever the bytes hold.
     */
    override fun postFeed(content: String, replyId: Int, feedType: Int, osVersion: String, images: List<ByteArray>): Single<Message> {
        // Each image goes as a part of its own under the form field "images".
        val parts = images.mapIndexed { index, bytes ->
            MultipartBody.Part.createFormData("images", "image$index.jpg", bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        }
        // The content goes as a text/plain body, while replyId, feedType and osVersion are passed
        // as they are. The server's reply is turned into a Message by AppHelpers.toMessage.
        return dataSources.remoteProvider.api.postFeed(content.toRequestBody("text/plain".toMediaTypeOrNull()), replyId, feedType, osVersion, parts)
            .map { AppHelpers.toMessage(it) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.transformer())
    }

    /**
     * Arguments are positional, so they must follow the order of UserFeed's constructor; swapping
     * two fields of the same type would still compile.
     */
    private fun UserFeedModel.toUserFeed() = UserFeed(
        userId, userNick, userAvatar, feedContent, feedPubtime, feedTime, feedType, feedTypeContent, feedImages,
        feedStatus, isTop, id
    )

    /**
     * Positional as well: the order must match AdminReply's constructor.
     */
    private fun AdminReplyModel.toAdminReply() = AdminReply(admName, admContent, admCtime, admTime, replyImages)
}
