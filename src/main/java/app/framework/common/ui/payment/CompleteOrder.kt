/*
 * Groups a purchase token with its package, SKU and channel; the order id and signature may be
 * null.
 */
package app.framework.common.ui.payment

data class CompleteOrder(
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val orderId: String?,
    val channel: String,
    val signature: String? = null
)
