/*
 * Account balance as three integer counts: coin, giveCoin and ticket.
 */
package com.elritix.data.network.model

data class BalanceModel(
    val coin: Int = 0,
    val giveCoin: Int = 0,
    val ticket: Int = 0,
)
