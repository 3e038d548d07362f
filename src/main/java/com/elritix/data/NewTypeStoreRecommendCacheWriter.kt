/*
 * Handles a successful new-type store recommend response. It serializes the received list with the
 * CacheClient's Moshi, and passes the current time to store.n and the JSON to store.o. It then
 * emits the same list and completes the emitter.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class NewTypeStoreRecommendCacheWriter(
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
        store.n("${tag}:store_recommend_new_type_time${sect}_$userId", time)
        // NewTypeStoreRecommendOnSubscribe reads this same key. It holds sect and user id but no
        // vipNum, so lists fetched with different vipNum values share one entry.
        store.o("${tag}:store_recommend_new_type${sect}_$userId", json)
        emitter.onNext(it)
        emitter.onComplete()
    }
}
