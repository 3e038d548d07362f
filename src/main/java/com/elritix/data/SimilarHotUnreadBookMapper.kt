/*
 * Turns a RecentCollectModel into a HeaderBinding by delegating entirely to the toHeaderBinding
 * extension.
 */
package com.elritix.data

import converter.toHeaderBinding
import model.HeaderBinding
import com.elritix.data.network.model.RecentCollectModel

internal object SimilarHotUnreadBookMapper : (RecentCollectModel) -> HeaderBinding {
    override fun invoke(it: RecentCollectModel): HeaderBinding {
        return it.toHeaderBinding()
    }
}
