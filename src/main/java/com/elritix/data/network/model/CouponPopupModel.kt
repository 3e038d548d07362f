package com.elritix.data.network.model

data class CouponPopupModel(
    val status: Int = 0,
    val effectTime: Long = 0L,
    val expireTime: Long = 0L,
    val couponInfo: CouponInfoModel = CouponInfoModel(),
)

data class CouponInfoModel(
    val id: Int = 0,
    val title: String = "",
    val conditionPrice: Int = 0,
    val couponPrice: Int = 0,
    val productType: Int = 0,
)
