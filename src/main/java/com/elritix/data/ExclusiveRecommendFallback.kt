/*
 * Handles a failed exclusive-recommend request, using the list that was read before the request.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class ExclusiveRecommendFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Fails only on a refresh with no usable list. Otherwise any held list, even an empty one,
        // is emitted, and a null list completes with no item.
        if (recommend.isNullOrEmpty() && refresh)
            emitter.onError(it)
        else {
            recommend?.let { emitter.onNext(it) }
            emitter.onComplete()
        }
    }
}
