/*
 * Maps each network rank-name model to a domain RankName, copying id and name and keeping order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import app.model.RankName

private class RankingTypeCacheMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(rank: List<RankNameModel>): List<RankName> = rank.map {
        RankName(it.id, it.name)
    }
}
