package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class StoreNavigationFallback(
    private val navigation: List<StoreNavigationModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreNavigationModel>>
) : Consumer<Throwable> {
    /**
     * Errors only when refreshing with no cached navigation. Otherwise it completes with an empty
     * list, not the cached one.
     */
    override fun accept(it: Throwable) {
        if (navigation.isNullOrEmpty() && refresh)
            emitter.onError(it)
        else {
            emitter.onNext(emptyList())
            emitter.onComplete()
        }
    }

}
