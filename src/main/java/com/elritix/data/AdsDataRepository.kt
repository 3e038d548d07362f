/*
 * Fetches ad configuration from the API and keeps a per-user copy in the local database, which
 * getAllConfigFlow streams back as AdConfig lists. fetchAdsConfig chooses the endpoint by login
 * state. On success it records the update time, then replaces the user's rows while carrying over
 * each page's lastShowTime. On failure it may delete the stored rows, depending on keepTime. The
 * class also requests ad rewards and records page visits with a timestamp.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import io.reactivex.Flowable
import io.reactivex.Single
import app.mapper.AdMappers
import app.model.AdConfig
import app.model.BookMapHolder
import app.model.PageMessage
import repository.AdsRepository

class AdsDataRepository(val coreStore: AppStore) : AdsRepository {
    fun fetchAdsConfig(): Single<BookMapHolder> {
        val remoteProvider = coreStore.remoteProvider
        // A user id above 0 selects the per-user endpoint, called with argument 0. A user id of 0
        // or below uses the default config.
        val source = if (coreStore.userId() > 0) {
            remoteProvider.api.getUserAdsConfig(0)
        } else {
            remoteProvider.api.getDefaultAdsConfig()
        }
        return source
            .map(AdsDataRepositoryFetchAdsConfigOne)
            .doOnSuccess {
                // The time is recorded before the database write, so it is already updated even if
                // the write throws.
                setConfigUpdateTime(System.currentTimeMillis())
                val localProvider = coreStore.localProvider
                val userId = coreStore.userId()
                val oldData = localProvider.database.adConfigDao().getAll(userId)
                // Each new entity takes lastShowTime from the old row with the same page. An old
                // "home" row with lastShowTime 1000 passes 1000 to the new "home" row. If several
                // old rows share a page, the first one wins.
                val l = it.books.values.toList()
                    .map { AdMappers.toAdConfigEntity(it, userId) }.map {
                        it.apply {
                            val old = oldData.firstOrNull { it1 ->
                                it1.page == this.page
                            }
                            if (old != null) {
                                // 保存上一次时间点时间戳
                                this.lastShowTime = old.lastShowTime
                            }
                        }
                    }
                localProvider.deleteAdConfig(userId)
                localProvider.database.adConfigDao().insertAll(l)
            }.doOnError {
                //根据不同页面获取广告配置失败，则清空
                val localProvider = coreStore.localProvider
                val userId = coreStore.userId()
                val oldData = localProvider.database.adConfigDao().getAll(userId)
                // Only the first stored row's keepTime decides whether all of the user's rows are
                // deleted after a failed fetch.
                if (oldData.isNotEmpty()) {
                    if (oldData[0].keepTime <= 0) {
                        localProvider.deleteAdConfig(userId)
                    }
                }
            }
    }

    fun getAllConfigFlow(): Flowable<List<AdConfig>> {
        return coreStore.localProvider.database.adConfigDao().getAllFlow(coreStore.userId()).map { entities ->
            entities.map { entity ->
                AdMappers.toAdConfig(entity)
            }
        }
    }

    override fun getConfigUpdateTime(): Long {
        return coreStore.cacheStore.f("ads_config_update_time:${coreStore.userId()}")
    }

    fun setConfigUpdateTime(time: Long) {
        coreStore.cacheStore.n("ads_config_update_time:${coreStore.userId()}", time)
    }

    /**
     * Both ExceptionTransform steps are applied before the six reward fields are copied into a
     * PageMessage.
     */
    override fun getRewardByAd(type: Int, id: Int): Single<PageMessage> {
        return coreStore.remoteProvider.api.getRewardByAd(type, id)
            .compose(ExceptionTransform.transformer())
            .compose(ExceptionTransform.transform())
            .map {
                PageMessage(
                    it.rewardType,
                    it.rewardNum,
                    it.rewardMessage,
                    it.rewardExpiry,
                    it.limit,
                    it.count
                )
            }
    }

    override fun recordAdPage(page: String) {
        val localProvider = coreStore.localProvider
        val userId = coreStore.userId()
        // Stamps the page for the current user with the present time in milliseconds.
        localProvider.database.adConfigDao().recordPage(userId, page, System.currentTimeMillis())
    }
}
