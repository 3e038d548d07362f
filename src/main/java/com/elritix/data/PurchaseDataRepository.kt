package com.elritix.data

import app.model.OrderResult
import app.model.PaymentChannelsPayList
import app.model.PaymentOrder
import app.model.RetainPayment
import com.elritix.common.transform.ExceptionTransform
import com.elritix.common.transform.RxStore
import com.elritix.data.network.model.PaymentResultModel
import com.elritix.domain.model.PurchaseProduct
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import repository.PurchaseRepository

/**
 * Products, orders and their completion. An order is kept in payment_order from its creation; a
 * paid one (with its purchase token) stays there until the server completes it.
 */
class PurchaseDataRepository(@JvmField val store: AppStore) : PurchaseRepository {
    private val orders get() = store.local.database.paymentOrderDao()

    /** The store, under the names the payment screens reach it by. */
    val source get() = store
    val dataSource get() = store
    val dataProviders get() = store
    val coreStore get() = store

    /** The highest top-up bonus last seen for the user and source; read again when "purchase_up_to_<source>" is invalidated. */
    fun getTopUpValue(source: String): Flowable<Int> =
        RxStore.createFlowable("purchase_up_to_$source") { store.prefs.e("mine_top_up_value_${store.userId()}_$source", 0) }
            .map { it as Int }

    /** The offer that keeps a user from leaving: a discounted product, and whether to show it. */
    val paymentRetain: Single<RetainPayment>
        get() = store.remote.api.paymentRetain().subscribeOn(Schedulers.io()).compose(ExceptionTransform.create())

    override fun getProductList(channel: String, source: String): Single<List<PurchaseProduct>> =
        store.remote.getProductList(channel, source).map { ProductListMapper(it) }
            .compose(ExceptionTransform.create())

    override fun getProductInfo(skuId: String, channel: String): Single<PurchaseProduct> =
        getProductList(channel, "app").map { list -> list.first { it.productId == skuId } }

    override fun getPaymentChannelsPayList(platformType: Int, source: String): Single<PaymentChannelsPayList> =
        store.remote.api.getPaymentChannelsPayList(platformType, source)
            .map { PaymentChannelsPayList(it.channels, ProductListMapper(it.products).toMutableList(), it.isReview, it.userPrizeNumber) }
            .compose(ExceptionTransform.create())

    override fun createOrder(
        productId: String,
        outChannel: String?,
        payFrom: Int,
        channelTag: String?,
        channelType: String?,
        consumerName: String?,
        orderType: Int?,
    ): Single<PaymentOrder> {
        val query = mutableMapOf("product_id" to productId, "channel_code" to outChannel.orEmpty(), "pay_from" to "$payFrom")
        channelTag?.let { query["book_id"] = it }
        channelType?.let { query["channel_type"] = it }
        consumerName?.let { query["consumer_name"] = it }
        orderType?.let { query["order_type"] = "$it" }
        return store.remote.api.createOrder(query)
            .doOnSuccess {
                orders.insert(entity.PaymentOrder(it.skuId, it.id, it.coin, it.premium, it.price, it.createTime, it.status,
                    it.statusDesc, it.expiryTime, it.channel, orderType ?: 0, ""))
            }
            .map { PaymentOrder(it.id, it.skuId, it.coin, it.premium, it.price, it.createTime, it.status, it.statusDesc, it.expiryTime, it.channel, it.paypalUrl) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.create())
    }

    /** Keeps a paid bill's purchase token with its order (a bill without one is kept on its own). */
    override fun saveBill(orderId: String, sku: String, purchaseToken: String, channel: String?) {
        val code = channel ?: store.prefs.g("purchase_channel:$sku", "googleplay")
        if (orders.findOrder(sku, code) != null) orders.updateToken(sku, purchaseToken, code)
        else orders.insert(entity.PaymentOrder(sku, orderId, 0, 0, 0.0, System.currentTimeMillis(), 0, "", 0L, code, 0, purchaseToken))
    }

    /** Paid orders that the server has not completed yet, newest first. */
    override fun getCachedOrders(): List<PaymentOrder> = orders.getAll().map {
        PaymentOrder(it.id, it.skuId, it.coin, it.premium, it.price, it.createTime, it.status, it.statusDesc, it.expiryTime, it.channel, "")
    }

    override fun completeOrder(orderId: String, productId: String, purchaseToken: String, signature: String?, channelTag: String?): Single<OrderResult> =
        complete(productId, "googleplay", store.remote.completeGooglePlayOrder(store.context.packageName, productId, purchaseToken, orderId, store.prefs.i(), channelTag))

    override fun completeHuaweiOrder(orderId: String, productId: String, purchaseToken: String, signature: String?, channelTag: String?, channel: String): Single<OrderResult> =
        complete(productId, channel, store.remote.completeHuaWeiOrder(store.context.packageName, productId, purchaseToken, orderId, store.prefs.i(), channelTag, channel))

    private fun complete(sku: String, channel: String, request: Single<PaymentResultModel>): Single<OrderResult> =
        request.doOnSuccess { orders.deleteOrder(sku, channel) }
            .map { OrderResult(it.a, it.b, it.c, it.purchaseToken, it.sku) }
            .subscribeOn(Schedulers.io())
            .compose(ExceptionTransform.create())
}
