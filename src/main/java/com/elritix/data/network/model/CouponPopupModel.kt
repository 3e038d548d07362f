/*
 * Coupon popup reply: code, texts and a CouponInfoModel that defaults to an empty instance rather
 * than null, with a Long endTime.
 */
package com.elritix.data.network.model

data class CouponPopupModel(
    val code: Int = 0,
    val desc: String = "",
    val message: String = "",
    val data: CouponInfoModel = CouponInfoModel(),
)

data class CouponInfoModel(
    val title: String = "",
    val desc: String = "",
    val endTime: Long = 0L,
    val buttonText: String = "",
    val action: String = "",
)
