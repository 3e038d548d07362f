/*
 * Supplies ranking tabs and ranking books for a section, using cache.i() when the section is null.
 * Tabs come first from a cached entry, which is emitted at once when it is non-empty. They then
 * come from the network when that entry is missing, empty or older than six hours, and the network
 * reply is written back under the keys the read uses. listRankingTabWithCache maps every emitted
 * model to domain tabs on the io scheduler, while books are fetched from the network only.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import app.model.RankingBookList
import app.model.RankingTabList
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import app.framework.common.ui.library.RankBannerHandler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapper.toRankBook
import repository.RankRepository
import java.util.concurrent.TimeUnit

class RankDataRepository constructor(val dataSource: AppStore) : RankRepository {

    companion object {
        // How long cached ranking tabs are considered fresh
        private val CACHE_DURATION_MILLIS = TimeUnit.HOURS.toMillis(6)

        /** The ranking source's body: cached tabs of [sect] first, then the network's when the cache is stale. */
        @JvmStatic
        fun emitRankingTabs(sect: Int?, repository: RankDataRepository, emitter: FlowableEmitter<RankingTabListModel>) {
            val dataSource = repository.dataSource
            val section = sect ?: dataSource.cache.i()
            val cache = dataSource.cache
            val userPrefix = cache.d()
            // For prefix P from d() and section 3, the entry key is P:rank_tab:3 and its time key
            // is P:P:rank_tab:3:time.
            val cacheKey = "$userPrefix:rank_tab:$section"
            // A blank entry keeps timestamp 0 and no rankings, so nothing is emitted and the
            // network is queried.
            var timestamp: Long = 0
            var rankTabsModel = RankingTabListModel()
            val jsonString = cache.g(cacheKey, "")
            if (!jsonString.isBlank()) {
                timestamp = cache.f("$userPrefix:$cacheKey:time")
                // A null parse becomes an empty model, so the rankings checks below still work.
                rankTabsModel = RankingTabListModelJsonAdapter((cache.a as CacheClient).moshi()).fromJson(jsonString)
                        ?: RankingTabListModel()
            }
            // If there are cached rank tabs, emit them immediately
            if (rankTabsModel.rankings.isNotEmpty()) {
                // With stale tabs the subscriber gets this copy and then the network one.
                emitter.onNext(rankTabsModel)
            }
            // Fresh, non-empty cached tabs need no network request
            if (app.framework.common.m_2.E(timestamp)
                    && timestamp + CACHE_DURATION_MILLIS >= System.currentTimeMillis()
                    && rankTabsModel.rankings.isNotEmpty()) {
                emitter.onComplete()
                return
            }
            // Query the network service as either there is no data or the data has expired
            dataSource.remote.bookApi.listRankingTabs(section)
                    .compose(ExceptionTransform.singleTransformer())
                    .doOnSuccess { m ->
                        val s = dataSource.cache
                        val prefix = s.d()
                        val key = "$prefix:rank_tab:$section"
                        // The reply is written before onNext, in the same key formats as the read
                        // at the top, so the next call finds it there.
                        s.o(key, RankingTabListModelJsonAdapter((s.a as CacheClient).moshi()).toJson(m))
                        s.n("$prefix:$key:time", System.currentTimeMillis())
                        emitter.onNext(m)
                        emitter.onComplete()
                    }
                    .doOnError { e ->
                        if (rankTabsModel.rankings.isEmpty()) {
                            // If nothing was emitted, the error must reach the subscriber;
                            // otherwise completing keeps the cached tabs. onErrorComplete below
                            // stops the bare subscribe() from seeing the error again.
                            emitter.onError(e)
                        } else {
                            emitter.onComplete()
                        }
                    }
                    .ignoreElement()
                    .onErrorComplete()
                    .subscribe()
        }
    }

    /**
     * BUFFER holds both items if the subscriber lags, and subscribeOn moves the work inside create
     * onto the io scheduler.
     */
    override fun listRankingTabWithCache(sect: Int?): Flowable<RankingTabList> {
        @Suppress("UNCHECKED_CAST")
        return Flowable.create(RankBannerHandler(sect, this) as FlowableOnSubscribe<RankingTabListModel>, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).map { rawData ->
            RankingTabList(rawData.rankings.map { r ->
                RankingTab(
                        r.id,
                        r.title,
                        r.select.map { s ->
                            RankingSelect(s.subId, s.title, s.type)
                        },
                        r.displayType,
                        r.subType)
            })
        }
    }

    /**
     * This is never cached here; each book passes through toRankBook and the reply's payType is
     * kept.
     */
    override fun listRankingBook(gender: Int?, rankId: String, sect: Int?, subId: Int,
                                 type: Int): Single<RankingBookList> {
        return dataSource.remote.bookApi.listRankingBooks(gender, rankId, sect ?: dataSource.cache.i(),
                subId, type).compose(
                ExceptionTransform.singleTransformer()).map { r ->
            RankingBookList(r.books.map { toRankBook(it) }, r.payType)
        }
    }
}
