/*
 * An error body with status and message. Moshi generates its adapter, and the defaults fill in
 * missing keys.
 */
package com.elritix.common.exception

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel(
    val status: Int = 0,
    val message: String = "",
)
