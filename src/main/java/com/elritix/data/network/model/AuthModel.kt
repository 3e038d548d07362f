/*
 * Login reply that pairs an AuthUserModel with an integer memberlogin; the user part carries the
 * token, balances, expiry times and account flags.
 */
package com.elritix.data.network.model

/**
 * user defaults to an empty AuthUserModel rather than null, so its fields can be read without a
 * null check.
 */
data class AuthModel(
    val user: AuthUserModel = AuthUserModel(),
    val memberlogin: Int = 0,
)

/**
 * Expiry times are Long while counts are Int; every field has a zero, false or empty default.
 */
data class AuthUserModel(
    val userId: Int = 0,
    val identityToken: String = "",
    val avatar: String = "",
    val bonusDuration: Int = 0,
    val canBuy: Boolean = false,
    val channelView: Int = 0,
    val connect: String = "",
    val coupon: Int = 0,
    val couponExpireTime: Long = 0L,
    val email: String = "",
    val gift: Int = 0,
    val prestige: Int = 0,
    val prestigeExpireTime: Long = 0L,
    val prestigeLevel: Int = 0,
    val username: String = "",
    val isMonetization: Boolean = false,
    val regFrom: String = "",
    val isNewUser: Boolean = false,
)
