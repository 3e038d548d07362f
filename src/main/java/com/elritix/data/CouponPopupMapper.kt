/*
 * Maps a coupon popup response into the app CouponPopup with no defaults, checks or
 * transformations of values.
 */
package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel
import app.model.CouponPopup
import app.model.CouponPopupInfo

/**
 * Copies code, desc and message unchanged and flattens data into CouponPopupInfo field by field.
 */
private object CouponPopupMapper : (CouponPopupModel) -> CouponPopup {
    override fun invoke(model: CouponPopupModel) = model.let { me ->
        CouponPopup(
            code = me.code,
            desc = me.desc,
            message = me.message,
            data = me.data.run {
                // Inside run, the bare names title and desc resolve to the fields of me.data. So
                // desc here is the nested desc, not the top-level me.desc.
                CouponPopupInfo(
                    title = title,
                    desc = desc,
                    endTime = endTime,
                    buttonText = buttonText,
                    action = action
                )
            }
        )
    }
}
