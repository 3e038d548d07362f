// Billing stand-in for IPaymentClient: no store is reached. Connecting always succeeds and every asked product id
// gets store details, but a purchase is unpaid (no bill) unless a test's own call set one with setPurchase(sku,
// token); that purchase is paid once, by the next purchase of the sku or by a restore. Restore otherwise finds none.
package group.deny.platform_api.payment

import android.app.Activity
import billing.SkuItem
import dc.PurchaseBill
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

class StandInPaymentClient(private val channel: String) : IPaymentClient {
    private val asked = linkedSetOf<String>()

    override fun channelCode(): String = channel

    override fun connect(): Observable<Boolean> = Observable.just(true)

    override fun querySkuDetails(ids: List<String>): Observable<List<SkuItem>> =
        Observable.fromCallable { synchronized(asked) { asked.addAll(ids) }; ids.map { SkuItem(it, channel) } }

    override fun fetchProducts(): Observable<List<SkuItem>> =
        Observable.fromCallable { synchronized(asked) { asked.map { SkuItem(it, channel) } } }

    override fun purchase(activity: Activity, sku: String, orderId: String): Observable<List<PurchaseBill>> =
        Observable.fromCallable { listOfNotNull(purchases.remove(sku)?.let { PurchaseBill(orderId, sku, it) }) }

    override fun restorePurchases(): Observable<List<PurchaseBill>> =
        Observable.fromCallable {
            purchases.keys.toList().mapNotNull { sku -> purchases.remove(sku)?.let { PurchaseBill("", sku, it) } }
        }

    companion object {
        private val purchases = ConcurrentHashMap<String, String>()

        /** A test's call: the store pays the next purchase of [sku] with [token]. */
        @JvmStatic
        fun setPurchase(sku: String, token: String) {
            purchases[sku] = token
        }

        /** Drops purchases a test set and nothing used. */
        @JvmStatic
        fun clearPurchases() = purchases.clear()
    }
}
