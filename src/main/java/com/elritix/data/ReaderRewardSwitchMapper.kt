package com.elritix.data

import com.elritix.data.network.model.ReaderWelfareCenterModel
import app.model.ReaderWelfareCenter
import mapper.toBoolean

/**
 * Each of the three switches goes through mapper.toBoolean independently.
 */
private object ReaderRewardSwitchMapper :
    (ReaderWelfareCenterModel) -> ReaderWelfareCenter {
    override fun invoke(model: ReaderWelfareCenterModel) = model.let { m ->
        ReaderWelfareCenter(
            lottery = m.lottery.toBoolean(),
            dailySign = m.dailySign.toBoolean(),
            compensate = m.compensate.toBoolean()
        )
    }
}
