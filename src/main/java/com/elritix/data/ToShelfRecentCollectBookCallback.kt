package com.elritix.data

import app.convert.toHeaderBinding
import app.model.HeaderBinding
import com.elritix.data.network.model.RecentCollectModel

/**
 * Converts a recent-collect network model into a HeaderBinding through toHeaderBinding, one input
 * to one output, without state.
 */
object ToShelfRecentCollectBookCallback : Function1<RecentCollectModel, HeaderBinding> {
    override fun invoke(it: RecentCollectModel): HeaderBinding = it.toHeaderBinding()
}
