/*
 * Converts each network SelectedModel into a Selected through toSelected, keeping list order and
 * size.
 */
package com.elritix.data

import com.elritix.data.network.model.SelectedModel
import mapper.toSelected
import app.model.Selected

internal class GetBoutiqueListMapper : Function1<List<SelectedModel>, List<Selected>> {
    override fun invoke(it: List<SelectedModel>) = it.map { selectedModel ->
        selectedModel.toSelected()
    }
}
