/*
 * Maps every SelectedRecommendModel to a SelectedRecommend with toSelectedRecommend, giving one
 * output per input in the same order. An empty list maps to an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedRecommendModel
import mapper.toSelectedRecommend
import app.model.SelectedRecommend

internal class GetChkBoutiqueMapper : Function1<List<SelectedRecommendModel>, List<SelectedRecommend>> {
    override fun invoke(it: List<SelectedRecommendModel>) = it.map { selectedRecommendModel ->
        selectedRecommendModel.toSelectedRecommend()
    }
}
