/*
 * A server message: code, desc and message, each defaulting when absent.
 */
package com.elritix.common.network.model

data class MessageModel(
    val code: Int = 0,
    val desc: String = "",
    val message: String = "",
)
