/*
 * Handles a successful navigation response. It serializes the list with the CacheClient's Moshi,
 * and passes the time to store.n and the JSON to store.o. It then emits the list and completes.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class StoreNavigationCacheWriter(
    private val repository: StoreDataRepository,
    private val sect: Int,
    private val emitter: FlowableEmitter<List<StoreNavigationModel>>
) : Consumer<List<StoreNavigationModel>> {
    override fun accept(it: List<StoreNavigationModel>) {
        val store = repository.dataSource.store
        val time = System.currentTimeMillis()
        val userId = repository.dataSource.userId().toString()
        val value = it
        val json = (store.a as CacheClient).moshi()
            .adapter<List<StoreNavigationModel>>(
                Types.newParameterizedType(List::class.java, StoreNavigationModel::class.java)
            ).toJson(value)
        // These keys have no store.d() prefix; getStoreNavigation reads the same string, for
        // example "store_navigation2_15" for sect 2 and user 15.
        store.n("store_navigation_time${sect}_$userId", time)
        store.o("store_navigation${sect}_$userId", json)
        emitter.onNext(it)
        emitter.onComplete()
    }

}
