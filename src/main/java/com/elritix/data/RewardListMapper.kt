/*
 * Maps each reward model to a RewardItem, moving the values into the item's snake_case parameters.
 */
package com.elritix.data

import app.model.RewardItem
import com.elritix.data.network.model.RewardItemModel

internal object RewardListMapper : (List<RewardItemModel>) -> List<RewardItem> {
    override fun invoke(list: List<RewardItemModel>): List<RewardItem> {
        return list.map {
            // img takes image through toInt; the other four values pass unchanged.
            RewardItem(
                prize_id = it.prizeId,
                desc = it.desc,
                value = it.value,
                coin_name = it.coinName,
                img = it.image.toInt()
            )
        }
    }
}
