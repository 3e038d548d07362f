/*
 * Error handler for a top-ranking fetch: an empty held list passes the error on, and a non-empty
 * one completes the emitter instead.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import io.reactivex.FlowableEmitter

private class TopRankingCacheError(
        private val ranking: List<TopRankingModel>,
        private val emitter: FlowableEmitter<List<TopRankingModel>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (ranking.isEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
