package com.elritix.data

import com.elritix.data.network.model.AdsRewardModel
import app.model.AdsReward

/**
 * Carries only the reward field into AdsReward.
 */
private object AdsRewardMapper : (AdsRewardModel) -> AdsReward {
    override fun invoke(model: AdsRewardModel) = model.let { me ->
        AdsReward(
            reward = me.reward
        )
    }
}
