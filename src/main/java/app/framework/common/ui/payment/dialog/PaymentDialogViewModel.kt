/*
 * Backs a payment dialog with RxJava streams. Construction asks the repository for payment
 * channels and products, then fills in the product list from the first channel, the server and the
 * store client's sku details. The view reads the results from the subjects and pushes purchases
 * and orders to complete back through them. Order creation, bill saving, order completion and
 * purchase restore also run here. Every subscription joins one CompositeDisposable, which is
 * cleared when the ViewModel is cleared.
 */
package app.framework.common.ui.payment.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.errorCodeOf
import app.framework.common.getDesc
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.payment.SkuWrapper
import com.elritix.data.PurchaseDataRepository
import com.elritix.data.UserDataRepository
import com.elritix.domain.model.PurchaseProduct
import dc.PurchaseBill
import group.deny.platform_api.payment.IPaymentClient
import app.model.OrderResult
import app.model.PaymentChannel
import app.model.PaymentChannelsPayList
import app.model.PaymentOrder
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicReference
import billing.SkuItem
import io.reactivex.disposables.Disposable
import resource.Resource
import resource.ResourceState

/**
 * An empty skuId means the whole list is offered. A non-empty one narrows every path to that sku.
 * scene and price change how products are built in two places.
 */
class PaymentDialogViewModel constructor(
    val paymentClients: Map<String, IPaymentClient>,
    val channelTag: String?,
    val platforms: List<String>,
    val skuId: String,
    val scene: Int,
    val price: String,
    val currencyCode: String,
) : ViewModel() {


    /**
     * Holds every subscription started here, so onCleared can cancel in-flight channel, product
     * and order requests together.
     */
    val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear() disposes all held subscriptions but leaves the container usable, unlike
        // dispose().
        disposables.clear()
    }

    /**
     * The casts throw ClassCastException at construction if the provider returns other repository
     * types.
     */
    val purchaseRepository: PurchaseDataRepository = RepositoryProvider.getPurchaseRepository() as PurchaseDataRepository
    val userRepository: UserDataRepository = RepositoryProvider.getUserRepository() as UserDataRepository

    /**
     * Behavior subjects replay their latest value to a view that subscribes late. The Publish
     * subjects below deliver only what is emitted after subscription.
     */
    val paymentListSubject = BehaviorSubject.create<Resource<List<SkuWrapper>>>()
    val createOrderSubject = BehaviorSubject.create<Resource<PaymentOrder>>()
    val purchaseActionSubject = PublishSubject.create<List<PurchaseBill>>()
    val completeOrderSubject = PublishSubject.create<CompleteOrder>()
    val completeOrderResultSubject = BehaviorSubject.create<Resource<OrderResult>>()
    val purchasedListSubject = PublishSubject.create<List<PaymentOrder>>()
    val payChannelsSubject = PublishSubject.create<List<PaymentChannel>>()
    /**
     * Carries the (channelCode, channelName) of the channel whose products were just published.
     * Each path emits it after the product list.
     */
    val channelSelectedSubject = PublishSubject.create<Resource<Pair<String, String>>>()

    /**
     * Set only by fetchProductList, to that call's subscription.
     */
    var pendingRestore: AtomicReference<*>? = null

    /**
     * Kept so a repeated requestPaymentChannelsAndPayList can drop the previous request first.
     */
    var channelsObserver: ConsumerSingleObserver<PaymentChannelsPayList>? = null
    /**
     * The most recent order handed to completeOrderSubject.
     */
    var lastOrder: CompleteOrder? = null

    // The names the dialog's click handlers reach these parts by.
    val productListSubject get() = paymentListSubject
    val productId get() = skuId
    val repository get() = purchaseRepository
    var fetchDisposable: Disposable? = null
    /**
     * Exposes the channel request kept in channelsObserver.
     */
    val requestSubscription: Disposable? get() = channelsObserver
    fun requestList() = requestPaymentChannelsAndPayList()

    /** The products the dialog offers: the asked sku alone, or all when none was asked. */
    fun filterProducts(products: List<PurchaseProduct>) = products.filter { skuId.isBlank() || it.productId == skuId }

    fun onChannelProductsLoaded(code: String, name: String, resource: Resource<List<PurchaseProduct>>) {
        // A null data list counts as empty and is published as the Empty state, not as an empty
        // list.
        val products = resource.data.orEmpty()
        paymentListSubject.onNext(
            if (products.isEmpty()) Resource(ResourceState.Empty) else Resource(products.map { SkuWrapper(it, null) })
        )
        channelSelectedSubject.onNext(Resource(code to name))
    }

    fun onChannelProductsFailed(code: String, name: String, error: Throwable) {
        // A failure is still followed by the channel selection, so the view learns which channel
        // failed.
        paymentListSubject.onNext(Resource(ResourceState.ErrorInfo(errorCodeOf(error), getDesc(error))))
        channelSelectedSubject.onNext(Resource(code to name))
    }

    /** A store channel's products: the server's list of the channel with the store's details. */
    fun onClientProductsLoaded(client: IPaymentClient, code: String, name: String, products: List<SkuItem>) {
        // Store items by sku. A duplicate sku keeps the last item, and server products with no
        // store item get null details.
        val byId = products.associateBy { it.sku }
        disposables.add(
            purchaseRepository.getProductList(client.channelCode(), if (skuId.isBlank()) "dialog" else "app")
                .map { list -> Resource(filterProducts(list).map { SkuWrapper(it, byId[it.productId]) }) }
                .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                .subscribe { result ->
                    paymentListSubject.onNext(result)
                    channelSelectedSubject.onNext(Resource(code to name))
                }
        )
    }

    /**
     * Runs at construction, so the two subject pipelines are subscribed before any view can push
     * into the Publish subjects. Pushes made before subscription would be lost.
     */
    init {
        this.requestPaymentChannelsAndPayList()
        purchaseAction()
        completeOrderAction()
    }
    
    @Suppress("UNCHECKED_CAST")
    fun requestPaymentChannelsAndPayList() {
        // Loading is shown first, so a retry replaces any earlier error or Empty state.
        paymentListSubject.onNext(Resource(ResourceState.Loading))
        // CompositeDisposable.remove also disposes, so a stale response from an earlier call
        // cannot reach handleChannels.
        channelsObserver?.let { disposables.remove(it) }
        val disposable = purchaseRepository.getPaymentChannelsPayList(
            // a single googleplay platform asks for 1, a single huawei platform for 2, anything else for 0
            when {
                platforms.size != 1 -> 0
                platforms.contains("googleplay") -> 1
                platforms.contains("huawei") -> 2
                else -> 0
            }, "dialog"
        )
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { handleChannels(it) }
            .doOnError { paymentListSubject.onNext(Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it)))) }
            .subscribe()
        // The subscribe() result is cast to the observer type kept for later removal.
        channelsObserver = disposable as ConsumerSingleObserver<PaymentChannelsPayList>
        disposables.add(disposable)
    }

    private fun handleChannels(it: PaymentChannelsPayList) {
        val channelsRecv = it.channels
        // For scene 4 the server's products are ignored and one product is built from the
        // constructor's price. For example, price "2.5" becomes 250, and a price that is not a
        // number makes toFloat throw.
        val payListRecv = when (scene) {
            // scene 4 pays the given sku at the given price as a fuel bag
            4 -> listOf(
                PurchaseProduct(skuId, (price.toFloat() * 100).toInt(), currencyCode, PurchaseProduct.ProductType.FUELBAG)
            )
            else -> it.products.filter { prod ->
                (!skuId.isBlank() && prod.productId == skuId)
                    || (skuId.isBlank())
            }
        }
        // Only the first channel is used to look up products. The rest are published for the view
        // to choose from.
        if (channelsRecv.isNotEmpty()) {
            payChannelsSubject.onNext(channelsRecv)

            // A sku was asked for but the server list lacks it, so it is fetched on its own.
            if (!skuId.isBlank() && payListRecv.isEmpty()) {
                val channelCode = channelsRecv[0].channelCode
                val channelName = channelsRecv[0].channelName

                if (channelCode != "googleplay" && channelCode != "huawei") {
                    // Channels other than googleplay and huawei have no store client lookup, so
                    // only server data is used.
                    fetchProductInfoByChannel(channelCode, channelName)
                } else {
                    // A channel code with no matching client publishes nothing, and the list stays
                    // in Loading.
                    paymentClients[channelCode]?.let { client ->
                        disposables.add(
                            client.connect()
                                .doOnNext {
                                    // Runs on every emission of connect(), so each reconnect
                                    // fetches again.
                                    fetchProductInfo(client, channelCode, channelName)
                                }
                                .subscribe(),
                        )
                    }
                }
            } else {
                val channelCode = channelsRecv[0].channelCode
                val channelName = channelsRecv[0].channelName

                // Reached when skuId is blank or the sku was found. A blank skuId with an empty
                // server list ends as Empty.
                if (payListRecv.isNotEmpty()) {
                    if (channelCode != "googleplay" && channelCode != "huawei") {
                        paymentListSubject.onNext(Resource(payListRecv.map { SkuWrapper(it, null) }))
                        channelSelectedSubject.onNext(Resource(channelCode to channelName))
                    } else {
                        paymentClients[channelCode]?.let { client ->
                            disposables.add(
                                client.connect()
                                    .flatMap {
                                        // Asks the store only for the server's product ids and
                                        // pairs each product with its store item, or null if the
                                        // store lacks it.
                                        client.querySkuDetails(payListRecv.map { prod -> prod.productId })
                                            .map { skuItems ->
                                                val skuMap = skuItems.associateBy { item -> item.sku }
                                                payListRecv.map { prod -> SkuWrapper(prod, skuMap[prod.productId]) }
                                            }
                                    }
                                    .map { Resource(it) }
                                    .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                                    .doOnNext { productDetail ->
                                        paymentListSubject.onNext(productDetail)
                                        channelSelectedSubject.onNext(Resource(channelCode to channelName))
                                    }
                                    .subscribe()
                            )
                        }
                    }
                } else {
                    // Channels exist but there is nothing to sell.
                    paymentListSubject.onNext(Resource(ResourceState.Empty))
                }
            }
        } else {
            // No channel at all also shows as Empty, the same as having no products.
            paymentListSubject.onNext(Resource(ResourceState.Empty))
        }
    }

    /**
     * Takes skuId's server product, forces its type to FUELBAG and attaches the store's details
     * for skuId. Errors from either source become an ErrorInfo resource instead of ending the
     * stream.
     */
    fun fetchProductInfo(client: IPaymentClient, channelCode: String, channelName: String) {
        purchaseRepository.getProductInfo(skuId, channelCode)
            .flatMapObservable {
                client.querySkuDetails(listOf(skuId))
                    .map { skuItems ->
                        val skuMap = skuItems.map { item -> item.sku to item }.toMap()
                        val list = ArrayList<SkuWrapper>()
                        list.add(SkuWrapper(it.copy(type = PurchaseProduct.ProductType.FUELBAG), skuMap[skuId]))
                        Resource<List<SkuWrapper>>(list)
                    }
            }
            .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
            .doOnNext {
                paymentListSubject.onNext(it)
                // The channel code comes from the client, not from the channelCode argument.
                channelSelectedSubject.onNext(Resource(client.channelCode() to channelName))
            }
            .subscribe()
            .apply { disposables.add(this) }
    }

    /**
     * Server-only version of fetchProductInfo for channels without a store client: the single
     * product carries null store details.
     */
    fun fetchProductInfoByChannel(channel: String, channelName: String) {
        purchaseRepository.getProductInfo(skuId, channel)
            .map {
                val list = ArrayList<SkuWrapper>()
                list.add(SkuWrapper(it.copy(type = PurchaseProduct.ProductType.FUELBAG), null))
                list as List<SkuWrapper>
            }
            .map { Resource(it) }
            .doOnError {
                // On failure both the error and the channel are published here, because the
                // trailing subscribe() has no error consumer.
                paymentListSubject.onNext(Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))))
                channelSelectedSubject.onNext(Resource(channel to channelName))
            }
            .doOnSuccess {
                paymentListSubject.onNext(it)
                channelSelectedSubject.onNext(Resource(channel to channelName))
            }
            .subscribe()
            .also { fetchDisposable = it }
            .apply { disposables.add(this) }
    }

    /**
     * bindSnsAccount runs on the io scheduler, off the caller's thread.
     */
    fun syncLibrary(token: String, session: String) {
        Completable.fromAction { userRepository.bindSnsAccount(token, session) }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Each batch of bills is saved one by one on the io scheduler. Then the full cached order list
     * is published, not only the new orders.
     */
    private fun purchaseAction() {
        val disposable = purchaseActionSubject
            .observeOn(Schedulers.io())
            .doOnNext { list ->
                for (bill in list) {
                    purchaseRepository.saveBill(bill.orderId, bill.sku, bill.token, null)
                }
            }
            .doOnNext { purchasedListSubject.onNext(purchaseRepository.getCachedOrders()) }
            .subscribe()
        disposables.add(disposable)
    }

    private fun completeOrderAction() {
        // flatMapSingle lets completions overlap. Catching errors inside each Single keeps the
        // outer subscription alive for later orders, since an uncaught error would end it.
        val disposable = completeOrderSubject
            .flatMapSingle { order ->
                lastOrder = order
                // huawei orders are completed together with their channel
                if (order.channel.contains("huawei")) {
                    // A null orderId is sent as an empty string. Huawei orders also pass the
                    // order's channel.
                    purchaseRepository.completeHuaweiOrder(
                        order.orderId.orEmpty(),
                        order.sku,
                        order.purchaseToken,
                        order.signature,
                        channelTag,
                        order.channel
                    )
                        .map { result ->
                            result.channel = order.channel
                            // The result is tagged with the order's channel, so the view knows
                            // where the completed purchase came from.
                            Resource<OrderResult>(result)
                        }
                        .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                } else {
                    purchaseRepository.completeOrder(
                        order.orderId.orEmpty(),
                        order.sku,
                        order.purchaseToken,
                        order.signature,
                        channelTag
                    )
                        .map { result ->
                            result.channel = order.channel
                            Resource<OrderResult>(result)
                        }
                        .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
                }
            }
            .doOnNext { completeOrderResultSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Arguments are passed to the repository positionally, with outChannel placed before payFrom.
     * The result or error reaches the view only through createOrderSubject.
     */
    fun createOrder(
        productId: String,
        payFrom: Int = 1,
        outChannel: String?,
        channelType: String? = "",
        consumerName: String? = "",
        orderType: Int? = null,
    ) {
        val disposable = purchaseRepository.createOrder(
            productId,
            outChannel,
            payFrom,
            channelTag,
            channelType,
            consumerName,
            orderType = orderType
        )
            .map { Resource<PaymentOrder>(it) }
            .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
            .doOnSuccess { createOrderSubject.onNext(it) }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * With skuId set only that sku is fetched, otherwise the channel's full list. An unknown
     * channelCode does nothing.
     */
    fun getProductList(channelCode: String, channelName: String) {
        paymentClients[channelCode]?.run {
            val subscribe = connect()
                .doOnNext {
                    if (!skuId.isBlank()) {
                        fetchProductInfo(this, channelCode, channelName)
                    } else {
                        fetchProductList(this, channelName)
                    }
                }
                .subscribe()
            disposables.add(subscribe)
        }
    }

    /**
     * Called from getProductList only when skuId is blank, so from there the "dialog" list is
     * requested.
     */
    private fun fetchProductList(paymentClient: IPaymentClient, channelName: String) {
        val disposable = purchaseRepository.getProductList(
            paymentClient.channelCode(),
            if (!skuId.isBlank()) "app" else "dialog"
        )
            .flatMapObservable { products ->
                if (scene == 4) {
                    // Scene 4 ignores the server list. It asks the store only for skuId and prices
                    // the product from the constructor's price.
                    paymentClient.querySkuDetails(listOf(skuId))
                        .map<List<SkuWrapper>> { skuItems ->
                            val skuMap = skuItems.map { item -> item.sku to item }.toMap()
                            val product = PurchaseProduct(
                                skuId,
                                (price.toFloat() * 100).toInt(),
                                currencyCode,
                                PurchaseProduct.ProductType.FUELBAG
                            )
                            val list = ArrayList<SkuWrapper>()
                            list.add(SkuWrapper(product, skuMap[skuId]))
                            list
                        }
                } else {
                    paymentClient.querySkuDetails(products.map { it.productId })
                        .map<List<SkuWrapper>> { skuItems ->
                            val skuMap = skuItems.map { item -> item.sku to item }.toMap()
                            // Every server product is kept with its store item or null, then
                            // narrowed to skuId when one is set.
                            products.map { SkuWrapper(it, skuMap[it.productId]) }
                                .filter { wrapper -> skuId.isBlank() || wrapper.product.productId == skuId }
                        }
                }
            }
            .map { Resource(it) }
            .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
            .doOnNext {
                paymentListSubject.onNext(it)
                channelSelectedSubject.onNext(Resource(paymentClient.channelCode() to channelName))
            }
            .subscribe()
        // The subscribe() result is cast and kept in pendingRestore.
        pendingRestore = disposable as AtomicReference<*>
        disposables.add(disposable)
    }

    /**
     * Connects the channel's client and asks the store for skuId's details.
     */
    fun directPayFetchProducts(channelCode: String) {
        paymentClients[channelCode]?.run {
            val subscribe = connect()
                .flatMap { querySkuDetails(listOf(skuId)) }
                .subscribe()
            disposables.add(subscribe)
        }
    }

    /**
     * Every client is connected, and restorePurchases is called on each emission of its connect().
     */
    fun restoreBills() {
        for ((_, client) in paymentClients) {
            val subscribe = client.connect()
                .doOnNext { client.restorePurchases() }
                .subscribe()
            disposables.add(subscribe)
        }
    }

    /**
     * Passes productId through as the ViewModel's skuId.
     */
    class Factory constructor(
        val paymentClients: Map<String, IPaymentClient>,
        val channelTag: String?,
        val platforms: List<String>,
        val productId: String,
        val scene: Int,
        val price: String,
        val currencyCode: String,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested ViewModel class gets an IllegalArgumentException.
            if (modelClass.isAssignableFrom(PaymentDialogViewModel::class.java))
                return PaymentDialogViewModel(paymentClients, channelTag, platforms, productId, scene, price, currencyCode) as T
            throw IllegalArgumentException("No such ViewModel.")
        }
    }
}
