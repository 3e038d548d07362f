package com.elritix.data

import com.elritix.data.network.model.BenefitsCardListModel
import com.elritix.data.network.model.BenefitsCardModel
import app.model.BenefitsCard
import app.model.BenefitsCardList
import mapper.toBenefitsCard

/**
 * The unused, used and expired lists are converted separately with the same toBenefitsCard. Empty
 * lists stay empty.
 */
private object BenefitsCardListMapper :
    (BenefitsCardListModel<BenefitsCardModel>) -> BenefitsCardList<BenefitsCard> {
    override fun invoke(model: BenefitsCardListModel<BenefitsCardModel>) = model.let { m ->
        BenefitsCardList(
            unUseList = m.unUseList.map { n -> n.toBenefitsCard() },
            usedList = m.usedList.map { n -> n.toBenefitsCard() },
            loseList = m.loseList.map { n -> n.toBenefitsCard() }
        )
    }
}
