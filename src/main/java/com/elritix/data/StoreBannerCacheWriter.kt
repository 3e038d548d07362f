/*
 * Handles a successful banner response. It passes the current time to store.n and the list as
 * Moshi JSON to store.o, then emits the list and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class StoreBannerCacheWriter(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val channelId: Int,
    private val emitter: FlowableEmitter<List<BannerModel>>
) :
    Consumer<List<BannerModel>> {
    override fun accept(it: List<BannerModel>) {
        val store = repository.dataSource.store
        val time = System.currentTimeMillis()
        val userId = repository.dataSource.userId().toString()
        val tag = store.d()
        // In these keys the user id comes before channelId; for example, sect 1, user 15 and
        // channel 4 give tag + ":store_banner1_15_4". getStoreBanner reads the same data key.
        store.n("${tag}:store_banner_time${sect}_${userId}_$channelId", time)
        val value = it
        val json = (store.a as CacheClient).moshi()
            .adapter<List<BannerModel>>(
                Types.newParameterizedType(List::class.java, BannerModel::class.java)
            ).toJson(value)
        store.o("${tag}:store_banner${sect}_${userId}_$channelId", json)
        emitter.onNext(it)
        emitter.onComplete()
    }
}
