/*
 * Handles a successful store recommend response. It converts the list to JSON with the
 * CacheClient's Moshi, and passes the current time to store.n and the JSON to store.o. It then
 * emits the list and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class StoreRecommendCacheWriter(
    private val repository: StoreDataRepository,
    private val sect: Int, private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : Consumer<List<StoreRecommendModel>> {
    override fun accept(it: List<StoreRecommendModel>) {
        val store = repository.dataSource.store
        val time = System.currentTimeMillis()
        val userId = repository.dataSource.userId().toString()
        val tag = store.d()
        val value = it
        val json = (store.a as CacheClient).moshi()
            .adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
            ).toJson(value)
        store.n("${tag}:store_recommend_time${sect}_$userId", time)
        // getStoreRecommend reads this same key; for example, sect 2 and user 15 give tag +
        // ":store_recommend2_15", with the time under ":store_recommend_time2_15".
        store.o("${tag}:store_recommend${sect}_$userId", json)
        emitter.onNext(it)
        emitter.onComplete()
    }
}
