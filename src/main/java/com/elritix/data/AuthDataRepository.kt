/*
 * Implements AuthRepository by forwarding each call to the remote auth data source held in
 * providers and reshaping the reply for callers. Every call that returns auth data (password
 * change, email-code login, the three social logins and UUID login) first saves a user entity to
 * providers.local inside doOnSuccess, so the local copy is written before any subscriber sees the
 * result. Code and message calls only convert the reply to a Message. Failures from the remote
 * call, the save or the mapping flow down the Rx chain through the transformer from
 * ExceptionTransform.create(). Logout is deferred to the io scheduler.
 */
package com.elritix.data

import app.mapper.toUserEntityFromAuth
import app.model.Message
import app.model.User
import com.bumptech.glide.AppHelpers
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.AuthUuidModel
import app.mapper.toUser
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.AuthRepository

/**
 * The providers field is public so the Action helpers in this package can reach providers.local
 * through a repository reference.
 */
class AuthDataRepository(
    val providers: AppStore,
) : AuthRepository {
    /**
     * Only emits true after the save has succeeded; a failed save becomes an error because RxJava
     * turns exceptions thrown in doOnSuccess into errors.
     */
    override fun changePass(
        account: String,
        code: String,
        password: String,
        type: String,
    ): Single<Boolean> =
        providers.remote.authRemoteDataSource
            .changePass(account, password, code, type)
            .doOnSuccess { providers.local.saveDataSource(it.toUserEntityFromAuth(6)) }
            .compose(ExceptionTransform.create())
            .map { true }

    /**
     * Maps to Message before applying the exception transformer, so a failing conversion also
     * passes through it.
     */
    override fun sendNoLoginCode(
        email: String,
        type: String,
    ): Single<Message> =
        providers.remote.authRemoteDataSource
            .sendNoLoginCode(email, type)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.create())

    /**
     * Stateless check: nothing is saved locally; the reply is converted with AppHelpers.toMessage.
     */
    override fun checkEmailCodeFromChangeEmail(
        code: String,
        email: String,
    ): Single<Message> =
        providers.remote.authRemoteDataSource
            .checkEmailCodeFromChangeEmail(code, email)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.create())

    /**
     * Same shape as the other code calls: remote request, Message conversion, then the shared
     * exception transformer.
     */
    override fun setEmailCode(
        email: String,
        code: String,
        type: String,
    ): Single<Message> =
        providers.remote.authRemoteDataSource
            .setEmailCode(email, code, type)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.create())

    /**
     * Parameters are forwarded in the declared order type, code, email, and nothing is stored
     * locally.
     */
    override fun checkEmailCodeNoLogin(
        type: String,
        code: String,
        email: String,
    ): Single<Message> =
        providers.remote.authRemoteDataSource
            .checkEmailCodeNoLogin(type, code, email)
            .map { AppHelpers.toMessage(it) }
            .compose(ExceptionTransform.create())

    /**
     * Saves the entity built with argument 6, then emits the user's isNewUser flag, so callers can
     * branch on first sign-in.
     */
    override fun emailCodeLogin(
        email: String,
        code: String,
    ): Single<Boolean> =
        providers.remote.authRemoteDataSource
            .emailCodeLogin(email, code)
            .doOnSuccess { providers.local.saveDataSource(it.toUserEntityFromAuth(6)) }
            .compose(ExceptionTransform.create())
            .map { it.user.isNewUser }

    /**
     * Sends the idToken under the key code with sns_platform google; the saved entity uses
     * argument 3.
     */
    override fun loginWithGoogle(idToken: String): Single<Boolean> =
        providers.remote.authRemoteDataSource
            .getAuthData(hashMapOf("sns_platform" to "google", "code" to idToken))
            .doOnSuccess { providers.local.saveDataSource(it.toUserEntityFromAuth(3)) }
            .compose(ExceptionTransform.create())
            .map { it.user.isNewUser }

    /**
     * accessType is sent as its decimal string under auto_register, for example 1 becomes "1"; the
     * saved entity uses argument 2.
     */
    override fun loginWithLine(
        accessToken: String,
        accessType: Int,
    ): Single<Boolean> =
        providers.remote.authRemoteDataSource
            .getAuthData(
                hashMapOf(
                    "sns_platform" to "line",
                    "access_token" to accessToken,
                    "auto_register" to "$accessType",
                ),
            )
            .doOnSuccess { providers.local.saveDataSource(it.toUserEntityFromAuth(2)) }
            .compose(ExceptionTransform.create())
            .map { it.user.isNewUser }

    /**
     * Same flow as the Google login but with an access_token key and argument 4 for the saved
     * entity.
     */
    override fun loginWithFacebook(accessToken: String): Single<Boolean> =
        providers.remote.authRemoteDataSource
            .getAuthData(hashMapOf("sns_platform" to "facebook", "access_token" to accessToken))
            .doOnSuccess { providers.local.saveDataSource(it.toUserEntityFromAuth(4)) }
            .compose(ExceptionTransform.create())
            .map { it.user.isNewUser }

    /**
     * fromAction defers AuthLogoutAction until subscription, and subscribeOn moves that work onto
     * the io scheduler.
     */
    override fun logout(): Completable =
        Completable.fromAction(AuthLogoutAction(this))
            .subscribeOn(Schedulers.io())

    /**
     * Unlike the other logins this returns the mapped User instead of a new-user flag; the entity
     * is saved with argument 0.
     */
    override fun loginWithUUID(
        uuid: Long,
        authToken: String,
    ): Single<User> =
        providers.remote.authRemoteDataSource
            .getUUIDAuthData(AuthUuidModel("", uuid, authToken))
            .doOnSuccess { providers.local.saveDataSource(it.toUserEntityFromAuth(0)) }
            .compose(ExceptionTransform.create())
            .map { it.user.toUser() }
}
