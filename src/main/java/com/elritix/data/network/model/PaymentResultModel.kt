/*
 * Purchase result carrying purchaseToken and sku alongside three Int fields.
 */
package com.elritix.data.network.model

data class PaymentResultModel(
    val a: Int = 0,
    val b: Int = 0,
    val c: Int = 0,
    val purchaseToken: String = "",
    val sku: String = "",
)
