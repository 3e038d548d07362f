/*
 * One benefit card with its prize, validity window, display text and action.
 */
package com.elritix.data.network.model

/**
 * startTime and expiryTime are Long while validDay is an Int count, and isExpire is a flag the
 * card carries alongside them.
 */
data class BenefitsCardModel(
    val userId: Int = 0,
    val startTime: Long = 0L,
    val expiryTime: Long = 0L,
    val status: Int = 0,
    val prizeId: Int = 0,
    val prizeType: Int = 0,
    val prizeName: String = "",
    val rewardValue: Int = 0,
    val validDay: Int = 0,
    val rewardTitle: String = "",
    val prizeStatus: Int = 0,
    val desc: String = "",
    val img: String = "",
    val url: String = "",
    val title: String = "",
    val shortDesc: String = "",
    val buttonText: String = "",
    val action: String = "",
    val isExpire: Boolean = false,
)
