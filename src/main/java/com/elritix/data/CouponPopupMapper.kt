package com.elritix.data

import com.elritix.data.network.model.CouponPopupModel
import app.model.CouponPopup
import app.model.CouponPopupInfo

/**
 * Copies status and times unchanged and flattens couponInfo into CouponPopupInfo field by field.
 */
private object CouponPopupMapper : (CouponPopupModel) -> CouponPopup {
    override fun invoke(model: CouponPopupModel) = model.let { me ->
        CouponPopup(
            status = me.status,
            effectTime = me.effectTime,
            expireTime = me.expireTime,
            couponInfo = me.couponInfo.run {
                CouponPopupInfo(
                    id = id,
                    title = title,
                    conditionPrice = conditionPrice,
                    couponPrice = couponPrice,
                    productType = productType
                )
            }
        )
    }
}
