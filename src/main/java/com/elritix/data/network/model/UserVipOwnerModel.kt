/*
 * The user's VIP state: description, opening flag, expiry, auto-renew, sku and purchase token,
 * platform, H5 links, type and level, pause status with its auto-resume time, and an active flag.
 */
package com.elritix.data.network.model

data class UserVipOwnerModel(
    val desc: String = "",
    val opening: Boolean = false,
    val expiryTime: Long = 0L,
    val autoRenewing: Boolean = false,
    val skuId: String = "",
    val purchaseToken: String = "",
    val platform: String = "",
    val memberH5: String = "",
    val memberPrivilegeH5: String = "",
    val memberDesc: String = "",
    val vipType: Int = 0,
    val isHasActive: Boolean = false,
    val subscript: String = "",
    val vipPausedStatus: Int = 0,
    val pausedAutoResumeTime: Long = 0L,
    val vipLevel: Int = 0,
)
