/*
 * Builds one domain TopRanking per network model, copying section id and name and converting its
 * books with toRankBook, keeping order.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import app.model.RankBook
import app.model.TopRanking
import mapper.toRankBook

private class TopRankingMapper : (List<TopRankingModel>) -> List<TopRanking> {
    override fun invoke(rankings: List<TopRankingModel>): List<TopRanking> =
            rankings.map { r ->
                TopRanking(r.sectionId,
                        r.sectionName,
                        r.books.map<_, RankBook> { b ->
                            toRankBook(b)
                        })
            }
}
