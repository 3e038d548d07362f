/*
 * Fetches the VIP state and stores its JSON per user. It then maps the state to UserVipOwner and
 * hands it to VipInfoSubscriber. getCachedVipInfo reads the stored copy back through
 * VipInfoProvider.
 */
package com.elritix.data

import app.model.UserVipOwner
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.UserVipOwnerModel
import io.reactivex.Single
import mapper.toUserVipOwner
import repository.VipRepository

/** The signed-in user's VIP state, kept per user under `vip_detail_info:user:<id>`. */
class VipDataRepository(val store: AppStore) : VipRepository {

    /**
     * The model is stored before mapping, so the cache holds the server's UserVipOwnerModel form,
     * the same type AppStore.getVipInfo parses back.
     */
    override fun getUserVipOwner(): Single<UserVipOwner> =
        store.remote.getUserVipOwner()
            .doOnSuccess(InvokeConsumerFive({ it: UserVipOwnerModel ->
                val json = (store.prefs.a as CacheClient).moshi().adapter(UserVipOwnerModel::class.java).toJson(it)
                // The key uses userId as it is when the reply arrives. If the user signs out while
                // the request is in flight, logout has set userId to 0, and the state is stored
                // under vip_detail_info:user:0.
                store.prefs.o("vip_detail_info:user:${store.userId}", json)
            }, 0))
            .map(FunctionAdapter({ it: UserVipOwnerModel -> it.toUserVipOwner() }, 12)).cast(UserVipOwner::class.java)
            .doOnSuccess { VipInfoSubscriber(store)(it) }
            .compose(ExceptionTransform.create())

    /** The VIP state as last fetched for this user, or null. */
    override fun getCachedVipInfo(): UserVipOwner? = VipInfoProvider(store)()

    /**
     * Errors pass through the transformer before the four reward fields are copied.
     */
    override fun getVipDailyRewards(): Single<app.model.VipDailyRewards> =
        store.remote.api.getVipDailyRewards()
            .compose(ExceptionTransform.transformer())
            .map { app.model.VipDailyRewards(it.reward, it.premiumName, it.hasReceived, it.desc) }
}
