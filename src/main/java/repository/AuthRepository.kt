/*
 * Declares the sign-in and account calls: email codes with and without login, password change,
 * email-code, Google, Line, Facebook and UUID login, and logout.
 */
package repository

import app.model.Message
import app.model.User
import io.reactivex.Completable
import io.reactivex.Single

interface AuthRepository {
    fun changePass(account: String, code: String, password: String, type: String): Single<Boolean>

    fun sendNoLoginCode(email: String, type: String): Single<Message>

    fun checkEmailCodeFromChangeEmail(code: String, email: String): Single<Message>

    fun setEmailCode(email: String, code: String, type: String): Single<Message>

    fun checkEmailCodeNoLogin(type: String, code: String, email: String): Single<Message>

    fun emailCodeLogin(email: String, code: String): Single<Boolean>

    fun loginWithGoogle(idToken: String): Single<Boolean>

    fun loginWithLine(accessToken: String, accessType: Int): Single<Boolean>

    fun loginWithFacebook(accessToken: String): Single<Boolean>

    /**
     * Completes without a value, unlike the logins, which report a Boolean.
     */
    fun logout(): Completable

    /**
     * This is the only login that returns the User itself rather than a success flag.
     */
    fun loginWithUUID(uuid: Long, authToken: String): Single<User>
}
