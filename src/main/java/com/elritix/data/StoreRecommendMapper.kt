/*
 * Maps each StoreRecommendModel in order to a RecommendBook2 via ModelMappers.toRecommendBook,
 * without shuffling "tj" sections.
 */
package com.elritix.data

import app.model.RecommendBook2
import com.elritix.data.network.model.StoreRecommendModel
import io.reactivex.functions.Function
import mapper.ModelMappers

internal class StoreRecommendMapper :
    Function<List<StoreRecommendModel>, List<RecommendBook2>> {
    override fun apply(t: List<StoreRecommendModel>): List<RecommendBook2> {
        return t.map { ModelMappers.toRecommendBook(it) }
    }
}
