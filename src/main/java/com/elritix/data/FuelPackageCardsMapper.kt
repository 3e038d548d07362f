package com.elritix.data

import com.elritix.data.network.model.FuelPackageCardModel
import app.model.FuelPackageCard
import app.model.FuelPackageCardDetail

/**
 * Each card in cardList becomes one detail, in order. An empty cardList gives an empty list.
 */
private object FuelPackageCardsMapper :
    (FuelPackageCardModel) -> FuelPackageCard {
    override fun invoke(model: FuelPackageCardModel) = model.let { m ->
        FuelPackageCard(
            list = m.cardList.map { n ->
                FuelPackageCardDetail(
                    id = n.id,
                    title = n.title,
                    price = n.price,
                    originalPrice = n.originalPrice,
                    fuel = n.fuel,
                    isVip = n.isVip
                )
            }
        )
    }
}
