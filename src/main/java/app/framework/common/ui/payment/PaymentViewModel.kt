/*
 * Holds the payment state of the top-up page and runs every server and store call as an Rx chain
 * whose result is pushed into a subject on the main thread. Loading starts in init: the pay list
 * fills the channel list and the first channel's products, and switchChannel later replaces only
 * the products. purchase and restore share completeBills. completeBills saves each bill, completes
 * it with the server for its channel, and refreshes the user info before it emits. Each chain is
 * added to one CompositeDisposable, disposed in onCleared, and turns its errors into ErrorInfo
 * resources instead of failing the subscription.
 */
package app.framework.common.ui.payment

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.errorCodeOf
import app.framework.common.getDesc
import app.framework.common.injection.RepositoryProvider
import app.model.OrderResult
import app.model.PaymentChannel
import app.model.PaymentOrder
import com.elritix.data.PurchaseDataRepository
import com.elritix.domain.model.PurchaseProduct
import dc.PurchaseBill
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import resource.Resource
import resource.ResourceState

/**
 * The top-up page: the payment channels and the products of the selected one, with the store's details
 * from that channel's client; orders made for a product, paid through the client and completed with the
 * server (the balance is fetched again after each completed order); restored purchases.
 * type is the tag the orders carry (the book the page was opened from).
 */
class PaymentViewModel(
    val paymentClients: Map<String, IPaymentClient>,
    private val platforms: List<String>,
    val type: String?
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()
    /**
     * Cast to the concrete data repository; the cast throws if the provider returns another
     * implementation.
     */
    @JvmField
    val purchaseRepository = RepositoryProvider.getPurchaseRepository() as PurchaseDataRepository
    val repository get() = purchaseRepository
    private val userRepository = RepositoryProvider.getUserRepository()

    /** The channels with the selected channel's products. */
    val productsSubject = BehaviorSubject.create<Resource<Pair<List<PaymentChannel>, List<SkuWrapper>>>>()
    /** The selected channel: (code, name). */
    val channelSubject = BehaviorSubject.create<Pair<String, String>>()
    val orderResult = PublishSubject.create<Result<PaymentOrder>>()
    /** Completed orders, or why none was completed (an unpaid purchase is Empty). */
    val completeOrderResult = PublishSubject.create<Resource<OrderResult>>()
    val restoreResult = PublishSubject.create<Resource<List<OrderResult>>>()

    /** The running load of channels and products; the retry drops it before asking again. */
    @JvmField
    var fetchDisposable: AtomicReference<*>? = null
    /**
     * Channels of the last pay list, reused by switchChannel so each products emission carries the
     * full channel list.
     */
    private var channels: List<PaymentChannel> = emptyList()
    private var switchDisposable: Disposable? = null

    init {
        requestPaymentChannelsAndPayList()
    }

    fun requestPaymentChannelsAndPayList() {
        // Loading is emitted before the request starts, so the page shows its progress state at
        // once.
        productsSubject.onNext(Resource(ResourceState.Loading))
        // For example, platforms ["googleplay"] gives 1 and ["huawei"] gives 2. No names, two or
        // more names, or one other name all give 0.
        val platformType = when {
            platforms.size != 1 -> 0
            platforms.contains("googleplay") -> 1
            platforms.contains("huawei") -> 2
            else -> 0
        }
        val disposable = purchaseRepository.getPaymentChannelsPayList(platformType, "app")
            .flatMap { payList ->
                channels = payList.channels
                // Only the first channel's products are loaded up front; the others come through
                // switchChannel.
                val channel = payList.channels.firstOrNull()
                // No channel or no products yields Empty, and in that case channelSubject does not
                // emit.
                if (channel == null || payList.products.isEmpty()) Single.just(Resource(ResourceState.Empty))
                else withStoreDetails(channel.channelCode, payList.products).map {
                    // This runs before observeOn, so the channel is emitted ahead of the products,
                    // on whatever thread the store lookup finishes.
                    channelSubject.onNext(channel.channelCode to channel.channelName)
                    Resource(payList.channels to it)
                }
            }
            .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(productsSubject::onNext)
        fetchDisposable = disposable as AtomicReference<*>
        disposables.add(disposable)
    }

    /** Products of another channel; loading shows while they come when showLoading is set. */
    fun switchChannel(code: String, name: String, showLoading: Boolean) {
        // remove disposes the previous switch, so only the latest channel's products reach
        // productsSubject.
        switchDisposable?.let { disposables.remove(it) }
        // Without showLoading, the current list stays visible until the new products replace it.
        if (showLoading) productsSubject.onNext(Resource(ResourceState.Loading))
        disposables.add(
            purchaseRepository.getProductList(code, "app")
                .flatMap { products ->
                    if (products.isEmpty()) Single.just(Resource(ResourceState.Empty))
                    else withStoreDetails(code, products).map {
                        channelSubject.onNext(code to name)
                        // The products are paired with the channels of the last pay list, which is
                        // empty if that list has not loaded yet.
                        Resource(channels to it)
                    }
                }
                .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(productsSubject::onNext)
                .also { switchDisposable = it }
        )
    }

    /** Store channels (with a client) add the store's details of each product; others use the server's alone. */
    private fun withStoreDetails(code: String, products: List<PurchaseProduct>): Single<List<SkuWrapper>> {
        // A code with no client gets every product with null store details, so those products
        // still show from server data alone.
        val client = paymentClients[code] ?: return Single.just(products.map { SkuWrapper(it, null) })
        // connect must emit before querySkuDetails runs. firstOrError takes the first details list
        // and fails the Single if none comes.
        return client.connect()
            .flatMap { client.querySkuDetails(products.map { it.productId }) }
            .map { items ->
                val byId = items.associateBy { it.sku }
                // Products the store did not return get null details. For example, products A and
                // B with details only for B give (A, null) and (B, details of B).
                products.map { SkuWrapper(it, byId[it.productId]) }
            }
            .firstOrError()
    }

    /**
     * Pays an order through the channel's client. The store's bills are kept with their orders, then
     * completed; a purchase the store did not pay completes nothing.
     */
    fun purchase(activity: Activity, order: PaymentOrder, channel: String) {
        val client = paymentClients[channel]
        // With no client for the channel, nothing is paid and Empty is emitted at once, on the
        // calling thread.
        if (client == null) {
            completeOrderResult.onNext(Resource(ResourceState.Empty))
            return
        }
        // PurchaseRunnable runs before connect, and only the store purchase's first emission is
        // used. Only the last completed result is emitted: two paid bills complete in order, and
        // the second one's result is shown.
        disposables.add(
            Completable.fromRunnable(PurchaseRunnable(this, order.skuId, channel))
                .andThen(client.connect())
                .flatMap { client.purchase(activity, order.skuId, order.id) }
                .firstOrError()
                .flatMap { bills ->
                    if (bills.isEmpty()) Single.just(Resource(ResourceState.Empty))
                    else completeBills(bills, channel).map { Resource(it.last()) }
                }
                .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(completeOrderResult::onNext)
        )
    }

    /** Purchases the stores still hold, completed with the server. */
    fun restore() {
        // concatMap visits the clients one at a time. Each client's first restorePurchases list is
        // tagged with its channel code. The first reduce gathers every bill before any completion
        // starts, and then each bill is completed alone, in turn. An error from any client or any
        // completion ends the whole restore as one ErrorInfo.
        disposables.add(
            Observable.fromIterable(paymentClients.values)
                .concatMap { client ->
                    client.connect().flatMap { client.restorePurchases() }.take(1)
                        .map { bills -> bills.map { it to client.channelCode() } }
                }
                .reduce(emptyList<Pair<PurchaseBill, String>>()) { all, bills -> all + bills }
                .flatMap { bills ->
                    if (bills.isEmpty()) Single.just(Resource(ResourceState.Empty))
                    else Observable.fromIterable(bills)
                        .concatMapSingle { (bill, channel) -> completeBills(listOf(bill), channel) }
                        .reduce(emptyList<OrderResult>()) { all, results -> all + results }
                        .map { Resource(it) }
                }
                .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(restoreResult::onNext)
        )
    }

    /**
     * For each bill in order, the bill is saved on io. It is then completed with the Huawei call
     * when the channel contains "huawei" and with the general call otherwise, and the result is
     * tagged with the channel. After every bill succeeds, getUserInfo must complete before the
     * list is emitted, and a single failure fails the whole Single.
     */
    private fun completeBills(bills: List<PurchaseBill>, channel: String): Single<List<OrderResult>> =
        Observable.fromIterable(bills)
            .concatMapSingle { bill ->
                Completable.fromAction { purchaseRepository.saveBill(bill.orderId, bill.sku, bill.token, channel) }
                    .subscribeOn(Schedulers.io())
                    .andThen(
                        if (channel.contains("huawei"))
                            purchaseRepository.completeHuaweiOrder(bill.orderId, bill.sku, bill.token, null, type, channel)
                        else purchaseRepository.completeOrder(bill.orderId, bill.sku, bill.token, null, type)
                    )
                    .map { it.apply { this.channel = channel } }
            }
            .toList()
            .flatMap { userRepository.getUserInfo().toSingleDefault(it) }

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(
        private val paymentClients: Map<String, IPaymentClient>,
        private val platforms: List<String>,
        private val type: String?
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only PaymentViewModel, or a supertype of it, can be created; any other class throws.
            if (modelClass.isAssignableFrom(PaymentViewModel::class.java)) {
                return PaymentViewModel(paymentClients, platforms, type) as T
            }
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
