/*
 * Holds an openId, a numeric uuid as Long and an authToken string.
 */
package com.elritix.data.network.model

data class AuthUuidModel(
    val openId: String = "",
    val uuid: Long = 0L,
    val authToken: String = "",
)
