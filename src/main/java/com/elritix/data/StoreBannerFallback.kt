package com.elritix.data

import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class StoreBannerFallback(
    private val banner: List<BannerModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<BannerModel>>
) : Consumer<Throwable> {
    /**
     * Errors only when refreshing with no cached banners. Otherwise it completes with the cached
     * banners, or an empty list when there are none.
     */
    override fun accept(it: Throwable) {
        if (banner.isNullOrEmpty() && refresh)
            emitter.onError(it)
        else {
            emitter.onNext(banner.orEmpty())
            emitter.onComplete()
        }
    }

}
