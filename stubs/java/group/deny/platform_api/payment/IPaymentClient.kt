// Stand-in for the maker's billing platform API (group.deny.platform_api.payment, not served): the app reaches a
// store's billing only through this interface, one client per channel code ("googleplay", "huawei").
package group.deny.platform_api.payment

import android.app.Activity
import billing.SkuItem
import dc.PurchaseBill
import io.reactivex.Observable

interface IPaymentClient {
    fun channelCode(): String

    /** Emits once the store's billing service is connected. */
    fun connect(): Observable<Boolean>

    /** The store's details of the given product ids. */
    fun querySkuDetails(ids: List<String>): Observable<List<SkuItem>>

    /** The store's details of the products this client has been asked about. */
    fun fetchProducts(): Observable<List<SkuItem>>

    /** Runs the store's purchase of [sku] for [orderId]; emits the bills it paid (none when unpaid). */
    fun purchase(activity: Activity, sku: String, orderId: String): Observable<List<PurchaseBill>>

    /** The paid purchases the store still holds for the user. */
    fun restorePurchases(): Observable<List<PurchaseBill>>
}
