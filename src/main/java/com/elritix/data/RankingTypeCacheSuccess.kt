/*
 * Success handler for a list of rank names: it stores them as JSON with a write time, then emits
 * the list and completes.
 */
package com.elritix.data

import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter
import json.listToJson

private class RankingTypeCacheSuccess(
        private val repository: RankDataRepository,
        private val sect: Int,
        private val emitter: FlowableEmitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {
    override fun invoke(names: List<RankNameModel>) {
        repository.dataSource.cache.run {
            val userPrefix = d()
            val cacheKey = "$userPrefix:rank_name:$sect"
            o(cacheKey, listToJson((a as CacheClient).moshi(), RankNameModel::class.java, names))
            // For prefix P from d() and sect 3, the keys are P:rank_name:3 and
            // P:P:rank_name:3:time; the cache is written before onNext.
            n("$userPrefix:$cacheKey:time", System.currentTimeMillis())
        }
        emitter.onNext(names)
        emitter.onComplete()
    }
}
