/*
 * Builds the ads config from the JSON cached in prefs, using time 0 and an empty model when
 * nothing is cached or parsing gives null. When the cache is older than the repository's expiry,
 * or the data has no update time, it starts a background fetch that rewrites the cache and its
 * time, then invalidates the RxStore entry for key. The current call still returns the cached
 * data, so fresh ads reach callers only on a later load.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AdsConfigModelJsonAdapter
import app.model.AdConfigItem
import app.model.AdsConfig

private class AdsConfigLoader(private val repository: SystemDataRepository, private val key: String) : Function0<AdsConfig> {

    override fun invoke(): AdsConfig {
        val (time, data) = repository.dataSource.prefs.run {
            val content = g("config.ads", "")
            if (content.isBlank()) {
                0L to AdsConfigModel()
            } else {
                val cacheTime = f("config.ads:time")
                val cache = AdsConfigModelJsonAdapter((a as CacheClient).moshi()).fromJson(content)
                cacheTime to (if (cache == null) AdsConfigModel() else cache)
            }
        }

        // Example: an empty cache has time 0, and 0 + 1,800,000 is far below the current clock, so
        // a refetch starts.
        if (time + repository.adsConfigExpiryMillis < System.currentTimeMillis() || data.updateTime == 0L) {
            repository.dataSource.remoteProvider.api.adsConfig.doOnSuccess(FunctionConsumerPredicateAdapter({ it: AdsConfigModel ->
                repository.dataSource.prefs.run {
                    o("config.ads", AdsConfigModelJsonAdapter((a as CacheClient).moshi()).toJson(it))
                    n("config.ads:time", System.currentTimeMillis())
                }
                // Invalidating after the write lets the next load read the new JSON.
                RxStore.invalidate(key)
            }, 1)).subscribe()
        }

        return AdsConfig(
                data.updateTime,
                data.ads.map { AdConfigItem(it.id, it.isAd == 1, it.position, it.adId.trim(), it.element) }
        )
    }

    companion object {
        /** The refresh handler of this loader: hands the response to [function]. */
        @JvmStatic
        fun handle(function: (Any?) -> Any?, value: Any?) {
            function(value)
        }
    }
}
