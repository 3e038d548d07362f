package com.elritix.data

import com.elritix.data.network.model.FuelPackageCardModel
import app.model.FuelPackageCard
import app.model.FuelPackageCardDetail

/**
 * Each card in cards becomes one detail, in order. An empty cards list gives an empty list.
 */
private object FuelPackageCardsMapper :
    (FuelPackageCardModel) -> FuelPackageCard {
    override fun invoke(model: FuelPackageCardModel) = model.let { m ->
        FuelPackageCard(
            cards = m.cards.map { n ->
                FuelPackageCardDetail(
                    productId = n.productId,
                    currency = n.currency,
                    priceValue = n.priceValue,
                    coin = n.coin,
                    premium = n.premium,
                    type = n.type
                )
            }
        )
    }
}
