package repository

import app.model.BindAccount
import app.model.User
import app.model.UserBadge
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface UserRepository {
    fun observeUser(): Flowable<User>

    fun getUserInfo(): Completable

    fun refreshBalance(): Single<Int>

    /** The signed-in user's vote tickets. */
    fun getMonthTicket(): Single<app.model.MonTicket>

    fun loadBindAccounts(): Single<BindAccount>

    fun bindSnsAccount(platform: String, jwt: String): Completable

    fun unbindSnsAccount(platform: String): Completable

    fun fetchUserBadge(): Single<UserBadge>

    /** The accounts signed in on this device, the current one first. */
    fun getUserHistory(): Flowable<List<User>>

    /** Saves the signed-in user's new nickname on the server, then in the stored account. */
    fun updateNick(nick: String): Completable

    /** Uploads the cropped avatar image, then refreshes the stored account with its new address. */
    fun uploadAvatar(file: java.io.File): Completable
}
