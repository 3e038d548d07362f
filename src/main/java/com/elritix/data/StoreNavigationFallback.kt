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
     * Errors only when refreshing with no cached navigation. Otherwise it completes with the cached
     * navigation, or an empty list when there is none.
     */
    override fun accept(it: Throwable) {
        if (navigation.isNullOrEmpty() && refresh)
            emitter.onError(it)
        else {
            emitter.onNext(navigation ?: emptyList())
            emitter.onComplete()
        }
    }

}
