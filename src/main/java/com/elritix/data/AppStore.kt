package com.elritix.data

import android.content.Context
import androidx.room.s_2
import app.model.User
import com.elritix.common.network.NetworkClient
import com.elritix.common.transform.RxStore
import com.elritix.data.database.LocalProvider
import com.elritix.data.network.RemoteProvider
import io.reactivex.disposables.CompositeDisposable
import com.elritix.data.commentcache.CacheClient
import json.JsonLists

/**
 * The app's one store: the REST services, the database, the key-value store and the signed-in user.
 * Repositories reach its parts under several names; each name below is the same part.
 */
class AppStore(val context: Context, networkClient: NetworkClient) {
    val remote = RemoteProvider(networkClient)
    @JvmField val remoteProvider = remote

    val local = LocalProvider(context)
    val localProvider get() = local

    /** The key-value store. */
    val prefs = s_2(context)
    val store get() = prefs
    val cache get() = prefs
    val settings get() = prefs
    val storage get() = prefs
    val cacheStore get() = prefs
    val preferences get() = prefs

    val disposables = CompositeDisposable()
    var deviceId = ""
    var channel = ""

    /** The signed-in user, or null for a guest. */
    var user: User? = null
    var userId = 0

    fun userId(): Int = userId
    fun currentUserId(): Int = userId

    /** 1 while a user is signed in, else 0. */
    fun getStoreCount(): Int = if (user != null) 1 else 0

    // book and shelf

    /** Keeps the coin balance that a chapter response reports on the signed-in user, and on the stored account. */
    fun saveBalance(coin: Int, giveCoin: Int, ticket: Int) {
        user = user?.copy(coin = coin, premium = giveCoin)
        saveAccountBalance(coin, giveCoin)
    }

    /** Keeps a balance on the stored account, which observeUser emits. */
    fun saveAccountBalance(coin: Int, giveCoin: Int) =
        local.database.runInTransaction { local.database.userDao().let { dao -> dao.getToken()?.let { dao.update(it.copy(coin = coin, premium = giveCoin)) } } }

    /** Lets the cached chapter ids be read again. */
    fun invalidate() = RxStore.invalidate("cached_chapter_ids")

    fun clearCache() = invalidate()

    // rank, search, recommend and comment

    // auth, user, vip, account and purchase

    /** The signed-in user's bearer token, sent in the Authorization header. */
    var token: String? = null
    var isVip = false

    init {
        // The stored account signs the user in at start and after each login; an expired token signs out.
        disposables.add(local.database.userDao().observeToken().subscribe(TokenSubscriber(this)))
        disposables.add(com.elritix.common.transform.ExceptionTransform.registerExpiredCallback(TokenExpiredSubscriber(this)))
    }

    /** Signs out at once; the stored account is deleted on an io thread (the database refuses the main thread). */
    fun logout() {
        io.reactivex.Completable.fromAction { local.database.userDao().delete() }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
        token = null
        user = null
        userId = 0
        isVip = false
        remote.networkClient.headers().authorization = ""
    }

    fun onTokenExpired() = logout()

    /** The VIP state cached under [key] (see VipDataRepository), or null. */
    fun getVipInfo(key: String): com.elritix.data.network.model.UserVipOwnerModel? =
        prefs.g(key).takeIf { it.isNotEmpty() }?.let {
            (prefs.a as com.elritix.data.commentcache.CacheClient).moshi()
                .adapter(com.elritix.data.network.model.UserVipOwnerModel::class.java).fromJson(it)
        }

    // benefits, acts, ads, system, reports and profile

    /** Cached user data (balance, benefits) is stale: readers of the "user" key reload. */
    fun invalidateCaches() = RxStore.invalidate("user")

    /** The signed-in user's state; refreshState makes its readers reload. */
    val userState = UserState()

    class UserState {
        fun refreshState() = RxStore.invalidate("user_state")
    }

    /** Chapter ids of a book that the user reported and no longer wants shown. */
    fun getShieldBooks(bookId: Int): List<Int>? =
        prefs.g("shield_chapters:$bookId").takeIf { it.isNotBlank() }
            ?.let { JsonLists.fromJsonList((prefs.a as CacheClient).moshi(), Int::class.javaObjectType, it) }

    fun saveShieldBooks(bookId: Int, chapterIds: List<Int>) =
        prefs.o("shield_chapters:$bookId", JsonLists.toJsonList((prefs.a as CacheClient).moshi(), Int::class.javaObjectType, chapterIds))

    val reportedChaptersPreference = s_2(context, "reported_chapters")
}
