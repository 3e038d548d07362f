// Stand-in for the billing platform library's store product (group.deny.platform_api billing types): the store's
// details of one product id, as IPaymentClient.querySkuDetails answers them.
package billing

data class SkuItem(val sku: String, val channel: String)
