/*
 * Error handler that fails the emitter only when its held list is empty, and otherwise completes
 * it without an error.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import io.reactivex.FlowableEmitter

private class RankingTypeCacheError(
        private val rankName: List<RankNameModel>,
        private val emitter: FlowableEmitter<List<RankNameModel>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (rankName.isEmpty()) {
            emitter.onError(error)
        } else {
            emitter.onComplete()
        }
    }
}
