// Stand-in for the billing platform library's purchase record: a store purchase of one product (sku) for an
// order, with the purchase token the server completes the order with.
package dc

data class PurchaseBill(val orderId: String, val sku: String, val token: String)
