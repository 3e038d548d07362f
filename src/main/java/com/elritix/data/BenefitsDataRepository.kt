/*
 * Implements the benefits repository on top of the remote API and the local cache held by the
 * AppStore provider. Most methods make one network call, pass it through ExceptionTransform and
 * map the result to an app model. The calls that claim welfare or check in clear the provider
 * caches on success. requestActOperation instead serves a per-user, per-position operation list
 * from the cache through an RxStore flowable. Once that list is older than cacheTimeout, it
 * refreshes the list in the background and invalidates the same store key.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.request.WelfareReceiveModel
import app.model.ActAllList
import app.model.BannerEvents
import domain.Benefits
import app.model.Message
import app.model.RechargeSuccessState
import app.model.WelfareSign
import app.model.WelfareSignItem
import io.reactivex.Flowable
import io.reactivex.Single
import mapper.toActivityEvent
import mapper.toBannerEvents
import mapper.toRechargeSuccessState
import repository.BenefitsRepository

/**
 * provider is public because ActQuickLoader and CouponUseCallback reach its cache, API and
 * invalidateCaches through this repository.
 */
class BenefitsDataRepository(
    val provider: AppStore
) : BenefitsRepository {

    /**
     * Cache lifetime in milliseconds: 1800000 ms is 30 minutes. ActQuickLoader reads it too, so
     * changing it affects both caches.
     */
    val cacheTimeout = 1800000L

    override fun listBenefitsNew(): Single<Benefits> {
        return provider.remoteProvider.api.listBenefits()
            .compose(ExceptionTransform.transform())
            .map(BenefitsMapper)
    }

    /**
     * Wraps the single id in a list and follows the same path as the list overload; for example,
     * id 7 sends [7].
     */
    override fun requestBenefits(id: Int): Single<Message> {
        return listOf(id).let { ids ->
            provider.remoteProvider.api.receiveWelfare(WelfareReceiveModel(ids.toIntArray()))
                .doOnSuccess { provider.invalidateCaches() }
                .compose(ExceptionTransform.transform())
                .map(CouponCardMapper)
        }
    }

    /**
     * Caches are cleared in doOnSuccess, which sits before ExceptionTransform, so clearing runs on
     * every successful raw response. An empty list sends an empty array.
     */
    override fun requestBenefits(ids: List<Int>): Single<Message> {
        return ids.let { ids ->
            provider.remoteProvider.api.receiveWelfare(WelfareReceiveModel(ids.toIntArray()))
                .doOnSuccess { provider.invalidateCaches() }
                .compose(ExceptionTransform.transform())
                .map(CouponCardMapper)
        }
    }

    /**
     * Unlike the claim calls, the mapper here runs before ExceptionTransform, and no cache is
     * cleared.
     */
    override fun finishBenefits(type: Int): Single<Message> {
        return provider.remoteProvider.api.finishBenefits(type)
            .map(CouponCardMapper)
            .compose(ExceptionTransform.transform())
    }

    /**
     * Action ids are sent as one comma-joined string, so [3, 5, 8] becomes 3,5,8. An empty list
     * sends an empty string.
     */
    override fun addActions(actions: List<Int>): Single<Message> {
        return provider.remoteProvider.api.addActions(actions.joinToString(","))
            .map(CouponCardMapper)
            .compose(ExceptionTransform.transform())
    }

    /**
     * A null userId falls back to the id that the cache returns from i(). On success, the caches
     * are cleared before the user state is refreshed.
     */
    override fun checkIn(userId: Int?): Single<RechargeSuccessState> {
        return (userId ?: provider.cache.i()).let { uid ->
            provider.remoteProvider.api.checkIn(uid, 0)
                .doOnSuccess {
                    provider.invalidateCaches()
                    provider.userState.refreshState()
                }
                .compose(ExceptionTransform.transform())
                .map { it.toRechargeSuccessState() }
        }
    }

    override fun requestActOperation(popPosition: Int): Flowable<BannerEvents> {
        // There is one store key per position; for example, popPosition 4 gives act_operation:4.
        // The cache keys below also embed the user id and the position.
        val key = "act_operation:${popPosition}"
        return RxStore.createFlowable(key) {
            val result = provider.currentUserId().let { uid ->
                provider.cache.d().let { pre ->
                    provider.cache.g("$pre:$uid-${popPosition}:act_operation", "")
                        .let { json ->
                            if (json.isBlank()) {
                                // With nothing cached, time 0 makes the list count as expired. A
                                // refresh therefore starts, and an empty list is emitted
                                // meanwhile.
                                0L to ActOperationListModel()
                            } else {
                                provider.cache.f("$pre:$uid-${popPosition}:act_operation_time") to
                                        (ActOperationListModelJsonAdapter((provider.cache.a as CacheClient).moshi())
                                            .fromJson(json) ?: ActOperationListModel())
                            }
                        }
                        .also {
                            it.first.let { lastModify ->
                                // The cached list has expired: refresh it in the background
                                if (lastModify + cacheTimeout < System.currentTimeMillis()) {
                                    // The refresh is subscribed without waiting, so the current
                                    // emission still uses the old cached list.
                                    this.provider.remoteProvider.api.getActOperation(popPosition)
                                        .doOnSuccess(FunctionConsumerPredicateAdapter({ banner: ActOperationListModel ->
                                            provider.cache.also { cache ->
                                                System.currentTimeMillis().let { time ->
                                                    provider.currentUserId().let { uid ->
                                                        cache.d().let { pre ->
                                                            ActOperationListModelJsonAdapter((cache.a as CacheClient).moshi())
                                                                .toJson(
                                                                    banner
                                                                )
                                                                .let { dataStr ->
                                                                    cache.n(
                                                                        "$pre:$uid-${popPosition}:act_operation_time",
                                                                        time
                                                                    )
                                                                    // The timestamp is written before the JSON. A reader
                                                                    // treats blank JSON as an empty list whatever the
                                                                    // stored time is.
                                                                    cache.o(
                                                                        "$pre:$uid-${popPosition}:act_operation",
                                                                        dataStr
                                                                    )
                                                                    // This uses the same key that createFlowable
                                                                    // received above, so invalidation targets this
                                                                    // position's flowable.
                                                                    RxStore.invalidate(key)
                                                                }
                                                        }
                                                    }
                                                }
                                            }
                                        }, 0)).subscribe()
                                }
                            }
                        }.second
                }
            }
            // Keep only the operations that are running right now
            result.data.filter {
                // start and endTime are seconds scaled to milliseconds. Both bounds are exclusive,
                // so an operation is dropped at its exact start or end instant.
                System.currentTimeMillis() > it.start * 1000L && System.currentTimeMillis() < it.endTime * 1000L
            }.let {
                result.copy(data = it)
            }.toBannerEvents()
        }.cast(BannerEvents::class.java)
    }

    companion object {
        /** The refresh handler of requestActOperation's store lambda: hands the response to [function]. */
        @JvmStatic
        fun handle(function: (Any?) -> Any?, value: Any?) {
            function(value)
        }
    }

    /**
     * Reads position 17 straight from the network, with no cache, no timeout and no time-window
     * filtering.
     */
    fun requestSplashActOperation(): Single<BannerEvents> {
        return provider.remoteProvider.api.getActOperation(17)
            .compose(ExceptionTransform.transform())
            .map { it.toBannerEvents() }
    }

    /**
     * Copies each sign item field by field into WelfareSignItem, keeping the order, and adds the
     * four summary fields of the response.
     */
    override fun listSign(): Single<WelfareSign> {
        return provider.remoteProvider.api.getWelfareSign()
            .compose(ExceptionTransform.transform())
            .map {
                it.let {
                    WelfareSign(
                        it.data.map {
                            WelfareSignItem(
                                it.key,
                                it.status,
                                it.diamond,
                                it.credit,
                                it.vipCredit,
                                it.buttonFlag,
                                it.orderStatus
                            )
                        },
                        it.vipPeriod,
                        it.goldNum,
                        it.extra,
                        it.shareNum
                    )
                }
            }
    }

    /**
     * Returns pages of 10. Pass the nextId from the previous ActAllList to get the following page.
     */
    override fun requestActOperationAll(nextId: String): Single<ActAllList> {
        return provider.remoteProvider.api.listActOperationAll(nextId, 10)
            .compose(ExceptionTransform.transform())
            .map {
                it.let {
                    ActAllList(
                        it.data.map {
                            it.toActivityEvent()
                        },
                        it.nextId
                    )
                }
            }
    }
}
