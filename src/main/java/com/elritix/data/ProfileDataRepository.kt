/*
 * Wraps the remote profile endpoints for share info, the user-center menu, following an author and
 * setting the user's language. Each call passes the API's Single through ExceptionTransform's
 * transformer, and message responses are first mapped with AppHelpers.toMessage.
 */
package com.elritix.data

import com.bumptech.glide.AppHelpers
import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Single
import app.model.Message
import app.model.ShareInfo
import repository.ProfileRepository

class ProfileDataRepository(private val dataSources: AppStore) : ProfileRepository {

    override fun getShareInfo(cashRewardStatus: Int, chapterCount: Int): Single<ShareInfo> {
        // The response's four components fill ShareInfo's constructor by position, so their order
        // must match its parameters.
        return dataSources.remoteProvider.api.getShareInfo(cashRewardStatus, chapterCount)
            .map { ShareInfo(it.first, it.second, it.third, it.fourth) }
            .compose(ExceptionTransform.transformer())
    }

    override fun getUserCenterMotionMenu(): Single<List<app.model.MotionMenu>> =
        dataSources.remoteProvider.api.getUserCenterMotionMenu().compose(ExceptionTransform.transformer())

    fun followAuthor(authorId: Int, status: Int): Single<Message> {
        return dataSources.remoteProvider.api.followAuthor(authorId, status)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.transformer())
    }

    fun setUserLang(lang: String): Single<Message> {
        return dataSources.remoteProvider.api.setUserLang(lang)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.transformer())
    }
}
