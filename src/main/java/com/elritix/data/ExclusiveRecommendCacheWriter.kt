/*
 * Handles a successful exclusive-recommend response. It turns the response's recommends list into
 * JSON with the Moshi from store.a cast to CacheClient, and passes the current time to store.n and
 * the JSON to store.o. It then emits the same list and completes the emitter.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class ExclusiveRecommendCacheWriter(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: String,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : Consumer<SubRecommendModel> {
    override fun accept(it: SubRecommendModel) {
        val store = repository.dataSource.store
        val time = System.currentTimeMillis()
        val value = it.recommends
        val userId = repository.dataSource.userId().toString()
        val tag = store.d()
        val json = (store.a as CacheClient).moshi()
            .adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
            ).toJson(value)
        // The data key is the one ExclusiveRecommendOnSubscribe reads; for example, sect 2,
        // channelId "7" and user 15 give tag + ":exclusive_recommend_2_7_15".
        store.n("${tag}:exclusive_recommend_time${sect}_${channelId}_$userId", time)
        store.o("${tag}:exclusive_recommend_${sect}_${channelId}_$userId", json)
        emitter.onNext(it.recommends)
        emitter.onComplete()
    }
}
