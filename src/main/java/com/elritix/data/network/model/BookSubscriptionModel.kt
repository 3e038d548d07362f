/*
 * Subscription flag plus an IntArray of prices, empty by default.
 */
package com.elritix.data.network.model

data class BookSubscriptionModel(
    val isSubscribed: Boolean = false,
    val price: IntArray = IntArray(0),
)
