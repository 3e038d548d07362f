/*
 * Declares the purchase calls: listing products and payment channels, creating orders, caching
 * bills and orders, and completing orders with a purchase token.
 */
package repository

import app.model.OrderResult
import app.model.PaymentChannelsPayList
import app.model.PaymentOrder
import com.elritix.domain.model.PurchaseProduct
import io.reactivex.Single

interface PurchaseRepository {
    fun getProductList(channel: String, source: String): Single<List<PurchaseProduct>>

    fun getProductInfo(skuId: String, channel: String): Single<PurchaseProduct>

    fun getPaymentChannelsPayList(platformType: Int, source: String): Single<PaymentChannelsPayList>

    /**
     * orderType defaults to null, so Kotlin callers may omit it; the other nullable parameters
     * must still be passed.
     */
    fun createOrder(
        productId: String,
        outChannel: String?,
        payFrom: Int,
        channelTag: String?,
        channelType: String?,
        consumerName: String?,
        orderType: Int? = null,
    ): Single<PaymentOrder>

    fun saveBill(orderId: String, sku: String, purchaseToken: String, channel: String?)

    /**
     * Returns synchronously rather than through an Rx type.
     */
    fun getCachedOrders(): List<PaymentOrder>

    fun completeOrder(orderId: String, productId: String, purchaseToken: String, signature: String?, channelTag: String?): Single<OrderResult>

    /**
     * Takes the same arguments as completeOrder plus a required channel string.
     */
    fun completeHuaweiOrder(
        orderId: String,
        productId: String,
        purchaseToken: String,
        signature: String?,
        channelTag: String?,
        channel: String,
    ): Single<OrderResult>
}
