/*
 * Converts network rank-name models into domain RankName values with the same id and name, in
 * order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import app.model.RankName

private class RankingTypeMapper : (List<RankNameModel>) -> List<RankName> {
    override fun invoke(names: List<RankNameModel>): List<RankName> = names.map {
        RankName(it.id, it.name)
    }
}
