/*
 * Handles a failed store recommend request, holding the list that was read before the request.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.FlowableEmitter
import io.reactivex.functions.Consumer

internal class StoreRecommendFallback(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // A refresh with no list fails. Every other case completes without emitting, and the held
        // list is used only for this test.
        if (recommend.isNullOrEmpty() && refresh)
            emitter.onError(it)
        else {
            emitter.onComplete()
        }
    }
}
