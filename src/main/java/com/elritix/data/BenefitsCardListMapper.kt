package com.elritix.data

import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import app.model.BenefitsCard
import app.model.BenefitsCardList
import mapper.toBenefitsCard

/**
 * The gold, silver and star lists are converted separately with the same toBenefitsCard. Empty
 * tiers stay empty.
 */
private object BenefitsCardListMapper :
    (BenefitsCardListModel<BenefitsCardModel>) -> BenefitsCardList<BenefitsCard> {
    override fun invoke(model: BenefitsCardListModel<BenefitsCardModel>) = model.let { m ->
        BenefitsCardList(
            goldCard = m.goldCard.map { n -> n.toBenefitsCard() },
            silverCard = m.silverCard.map { n -> n.toBenefitsCard() },
            starCard = m.starCard.map { n -> n.toBenefitsCard() }
        )
    }
}
