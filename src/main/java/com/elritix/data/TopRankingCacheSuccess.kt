/*
 * Success handler for top rankings: it serializes the list to JSON and stores it with a write time
 * under a key holding sect, then emits it and completes.
 */
package com.elritix.data

import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter
import json.listToJson

private class TopRankingCacheSuccess(
        private val repository: RankDataRepository,
        private val sect: Int,
        private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {
    override fun invoke(rankings: List<TopRankingModel>) {
        repository.dataSource.cache.run {
            val userPrefix = d()
            val rankingsJson = listToJson((a as CacheClient).moshi(), TopRankingModel::class.java, rankings)
            val cacheKey = "$userPrefix:top-ranking-list:$sect"
            o(cacheKey, rankingsJson)
            // The time key appends :time once, so prefix P and sect 3 give
            // P:top-ranking-list:3:time.
            n("$cacheKey:time", System.currentTimeMillis())
        }
        emitter.onNext(rankings)
        emitter.onComplete()
    }
}
