package com.elritix.data.network.model

/** The signed-in user's account as getUserInfo answers it. */
data class UserModel(
    val id: Int = 0,
    val nick: String = "",
    val avatar: String = "",
    val mobile: String = "",
    val email: String = "",
    val emailVerify: Boolean = false,
    val regTime: Long = 0L,
    val vipLevel: Int = 0,
    val vipTime: Long = 0L,
    val vipExpiry: Long = 0L,
    val coin: Int = 0,
    val premium: Int = 0,
    val dedicatedPremium: Int = 0,
    val checkIn: Boolean = false,
    val vipState: Boolean = false,
    val followAuthorNumber: Int = 0,
    val userIdentity: Int = 2,
)

/** A new order as createOrder answers it. */
data class PaymentOrderModel(
    val id: String = "",
    val skuId: String = "",
    val coin: Int = 0,
    val premium: Int = 0,
    val price: Double = 0.0,
    val createTime: Long = 0L,
    val status: Int = 0,
    val statusDesc: String = "",
    val expiryTime: Long = 0L,
    val channel: String = "",
    val paypalUrl: String = "",
)

/** The payment channels with the product list of the first one. */
data class PaymentChannelsPayListModel(
    val channels: List<app.model.PaymentChannel> = emptyList(),
    val products: List<PurchaseProductModel> = emptyList(),
    val isReview: Boolean = false,
    val userPrizeNumber: Int = 0,
)
