/*
 * Turns the reader's welfare-center switch response into a ReaderWelfareCenter whose three flags
 * are Booleans.
 */
package com.elritix.data

import com.elritix.data.network.model.ReaderWelfareCenterModel
import app.model.ReaderWelfareCenter
import mapper.toBoolean

/**
 * Each of the three popups goes through mapper.toBoolean independently.
 */
private object ReaderRewardSwitchMapper :
    (ReaderWelfareCenterModel) -> ReaderWelfareCenter {
    /**
     * No field gets a default here, so whatever toBoolean returns for a raw value is the flag the
     * reader gets.
     */
    override fun invoke(model: ReaderWelfareCenterModel) = model.let { m ->
        ReaderWelfareCenter(
            welfareCenter = m.welfareCenter.toBoolean(),
            similarBookPopup = m.similarBookPopup.toBoolean(),
            adsTipsPopup = m.adsTipsPopup.toBoolean()
        )
    }
}
