/*
 * Handles a failed new-type store recommend request.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class NewTypeStoreRecommendFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // There is no refresh flag here. A null or empty earlier list always fails with the error,
        // and any other list is emitted as a stale result.
        if (recommend.isNullOrEmpty())
            emitter.onError(it)
        else {
            emitter.onNext(recommend)
            emitter.onComplete()
        }
    }
}
