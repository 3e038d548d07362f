/*
 * Turns a list of network rank-book models into domain rank books one by one, keeping their order.
 */
package com.elritix.data

import com.elritix.data.network.model.RankBookModel
import app.model.RankBook
import mapper.toRankBook

private class RankingListMapper : (List<RankBookModel>) -> List<RankBook> {
    override fun invoke(books: List<RankBookModel>): List<RankBook> = books.map {
        toRankBook(it)
    }
}
