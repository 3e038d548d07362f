/*
 * Streams ranking tabs for a section as a Flowable and loads one ranking's books by gender, rank
 * id, section, sub id and type.
 */
package repository

import app.model.RankingBookList
import app.model.RankingTabList
import io.reactivex.Flowable
import io.reactivex.Single

interface RankRepository {
    fun listRankingTabWithCache(sect: Int?): Flowable<RankingTabList>

    fun listRankingBook(gender: Int?, rankId: String, sect: Int?, subId: Int, type: Int): Single<RankingBookList>
}
