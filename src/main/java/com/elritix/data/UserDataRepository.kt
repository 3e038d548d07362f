package com.elritix.data

import app.mapper.toUserEntity
import app.mapper.update
import app.model.BindAccount
import app.model.User
import app.model.UserBadge
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.request.SnsModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.UserRepository
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The signed-in user: the stored account (`user` row) and what the server keeps for it. */
class UserDataRepository(@JvmField val dataProvider: AppStore) : UserRepository {
    fun getDataProvider() = dataProvider
    private val database get() = dataProvider.local.database
    private val userDao get() = database.userDao()

    // The stored account is read and written back whole: each such update is one transaction, so that
    // two of them on their own io threads (a balance refresh and a nickname save) lose neither's change.

    override fun observeUser(): Flowable<User> = userDao.observeToken().map { it.toUserEntity() }

    /** Fetches the profile and balance into the stored account, which observeUser then emits. */
    override fun getUserInfo(): Completable =
        dataProvider.remote.api.getUserInfo()
            .doOnSuccess { model -> database.runInTransaction { userDao.getToken()?.let { userDao.update(it.update(model)) } } }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.completable())

    /** The coins after a refresh from the server; a guest keeps 0 and nothing is asked. */
    override fun refreshBalance(): Single<Int> =
        Single.defer {
            if (!BalanceRefreshCondition(dataProvider)()) Single.just(0)
            else dataProvider.remote.getBalance().map { balance ->
                dataProvider.saveAccountBalance(balance.coin, balance.giveCoin)
                balance.coin
            }
        }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.create())

    override fun getMonthTicket(): Single<app.model.MonTicket> =
        dataProvider.remote.getBalance().map { app.model.MonTicket(it.ticket) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.create())

    override fun loadBindAccounts(): Single<BindAccount> =
        dataProvider.remote.api.getBindAccounts().compose(ExceptionTransform.create())

    override fun bindSnsAccount(platform: String, jwt: String): Completable =
        dataProvider.remote.api.bindSnsAccount(SnsModel(platform), jwt).ignoreElement()
            .compose(ExceptionTransform.completable())

    override fun unbindSnsAccount(platform: String): Completable =
        dataProvider.remote.api.unbindSnsAccount(SnsModel(platform)).ignoreElement()
            .compose(ExceptionTransform.completable())

    override fun getUserHistory(): Flowable<List<User>> = userDao.observeToken().map { listOf(it.toUserEntity()) }

    override fun fetchUserBadge(): Single<UserBadge> =
        dataProvider.remote.api.getUserBadge().compose(ExceptionTransform.create())

    override fun updateNick(nick: String): Completable =
        dataProvider.remote.api.updateNickName(nick).ignoreElement()
            .andThen(Completable.fromAction { database.runInTransaction { UserNickUpdateAction(this, nick).run() } })
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.completable())

    override fun uploadAvatar(file: java.io.File): Completable =
        Single.fromCallable { file.readBytes() }
            .flatMap { bytes ->
                dataProvider.remote.api.uploadAvatar(
                    MultipartBody.Part.createFormData("avatar", file.name, bytes.toRequestBody("image/jpeg".toMediaTypeOrNull()))
                )
            }
            .ignoreElement()
            .andThen(getUserInfo())
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.completable())
}
