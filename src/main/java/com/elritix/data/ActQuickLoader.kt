/*
 * Builds the quick-action map from a per-user JSON cache and, once that cache is older than the
 * repository's cacheTimeout, refreshes it from getActQuick in the background. The caller always
 * gets the cached entries, filtered to those inside their time window. The refresh only rewrites
 * the cache and invalidates the act_quick store key.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.ActQuickMapModelJsonAdapter
import app.model.ActQuickMap
import app.model.QuickEntry

class ActQuickLoader(private val repository: BenefitsDataRepository) : () -> ActQuickMap {
    override fun invoke(): ActQuickMap {
        val currentUserId = repository.provider.currentUserId()
        val keyPrefix = repository.provider.cache.d()

        val jsonString =
            repository.provider.cache.g("$keyPrefix:act_quick$currentUserId", "")
        // An empty cache gives time 0, which forces the refresh below, and this call then returns
        // an empty map.
        val (lastModifyTime, quickMap) = if (jsonString.isBlank()) {
            Pair(0L, ActQuickMapModel())
        } else {
            val time = repository.provider.cache.f("$keyPrefix:act_quick_time$currentUserId")
            val model = ActQuickMapModelJsonAdapter((repository.provider.cache.a as CacheClient).moshi())
                .fromJson(jsonString) ?: ActQuickMapModel()
            Pair(time, model)
        }

        // The cached entries have expired: refresh them in the background
        if (lastModifyTime + repository.cacheTimeout < System.currentTimeMillis()) {
            // The request is not awaited, so this call returns the old entries while it runs.
            repository.provider.remoteProvider.api.getActQuick()
                .doOnSuccess(InvokeConsumerQuad({ it: ActQuickMapModel ->
                    with(repository.provider.cache) {
                        val currentTime = System.currentTimeMillis()
                        // The user id and key prefix are read again when the response arrives, so
                        // the response is stored under whichever user is current at that moment.
                        val currentId = repository.provider.currentUserId()
                        val keyPrefix = d()
                        val jsonString =
                            ActQuickMapModelJsonAdapter((a as CacheClient).moshi()).toJson(it)
                        n("$keyPrefix:act_quick_time$currentId", currentTime)
                        o("$keyPrefix:act_quick$currentId", jsonString)
                    }
                    RxStore.invalidate("act_quick")
                }, 0)).subscribe()
        }
        // start and endTime are seconds scaled to milliseconds, and both bounds are exclusive; for
        // example, start 1700000000 compares as 1700000000000.
        val active = quickMap.copy(data = quickMap.data.filter { System.currentTimeMillis() > it.value.start * 1000L && System.currentTimeMillis() < it.value.endTime * 1000L }.toMap())
        // Keys are kept, and each value is copied field by field into QuickEntry.
        return ActQuickMap(active.data.mapValues { (_, value) ->
            QuickEntry(value.id, value.title, value.image, value.url, value.type, value.start, value.endTime)
        }.toMap())
    }

    companion object {
        /** The refresh handler of this loader: hands the response to [function]. */
        @JvmStatic
        fun handle(function: (Any?) -> Any?, value: Any?) {
            function(value)
        }
    }
}
