/*
 * Handles clicks in the payment dialog's list, choosing an action by the click type code. A
 * product click records the fragment's selection and logs analytics. A channel click reloads the
 * product list for that channel through the fragment's view model. A SKU click forwards an index
 * to the controller. A channel click first pushes a Loading resource into productListSubject, then
 * takes one of three routes: fetchProductInfoByChannel when a productId is set, the repository for
 * channels other than googleplay and huawei, or a registered payment client for those two codes.
 */
package app.framework.common.ui.payment.dialog

import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProductItem
import group.deny.app.analytics.AppAnalytics
import resource.Resource
import resource.ResourceState

class PaymentItemClickListener(val fragment: PaymentDialogFragment) : EpoxyOnItemClickListener {
    override fun onClick(clickType: Int, itemModel: Any?, extra: String?, view: ItemSensorData?) {
        when (clickType) {
            // A product was selected
            13 -> {
                if (itemModel is PaymentProductItem) {
                    val product = itemModel.product
                    // Analytics are sent before currItem is replaced, using the platform already
                    // selected on the fragment.
                    fragment.sendXAnalytics(product.id, itemModel.sku, fragment.currPlatform)
                    fragment.currItem = product
                    // Price is divided by 100 so it is logged as a decimal, e.g. 499 is logged as
                    // 4.99; coin or voucher strings that do not parse as integers are logged as 0.
                    AppAnalytics.logProductClick(
                        product.coins.toIntOrNull() ?: 0,
                        product.price / 100.0f,
                        product.vouchers.toIntOrNull() ?: 0,
                        product.id,
                        fragment.bookId.toString(),
                        fragment.sourcePage,
                        fragment.currPlatform,
                        fragment.chapterId,
                        fragment.entrance,
                        fragment.extraInfo
                    )
                }
            }
            // A payment channel was selected, identified by its name
            15 -> {
                if (itemModel is String) {
                    // The click carries the channel name, not its code; a name with no match is
                    // ignored.
                    val channel = fragment.channels.find { it.channelName == itemModel }

                    if (channel != null) {
                        with(fragment.viewModel) {
                            val channelCode = channel.channelCode
                            val channelName = channel.channelName
                            productListSubject.onNext(Resource(ResourceState.Loading))
                            // The previous repository fetch is dropped from the tracked
                            // disposables before a new one starts, so fetchDisposable only ever
                            // refers to the latest channel fetch.
                            fetchDisposable?.let { disposables.remove(it) }
                            if (channelCode != "googleplay" && channelCode != "huawei") {
                                if (productId.isNotBlank()) {
                                    // With a productId set, loading is delegated and the
                                    // repository list below is skipped.
                                    fetchProductInfoByChannel(channelCode, channelName)
                                    return
                                }
                                val disposable = repository.getProductList(channelCode, if (productId.isNotBlank()) "app" else "dialog")
                                    .map { products -> filterProducts(products) }
                                    .map { products -> Resource(ResourceState.Success, products) }
                                    .doOnSuccess { resource -> onChannelProductsLoaded(channelCode, channelName, resource) }
                                    .doOnError { error -> onChannelProductsFailed(channelCode, channelName, error) }
                                    .subscribe()
                                // Kept separately so the next channel click can remove it from
                                // disposables.
                                fetchDisposable = disposable
                                disposables.add(disposable)
                                return
                            }
                            paymentClients[channelCode].toString()
                            val client = paymentClients[channelCode]
                            // Each emission of the client's product stream calls
                            // onClientProductsLoaded; this subscription is only added to
                            // disposables, not stored in fetchDisposable.
                            if (client != null) {
                                disposables.add(
                                    client.fetchProducts()
                                        .doOnNext { products -> onClientProductsLoaded(client, channelCode, channelName, products) }
                                        .subscribe()
                                )
                                return
                            }
                        }
                    }
                }
            }
            // A SKU index was selected
            32 -> {
                if (itemModel is Int) {
                    // The Int model is a SKU index handed to the controller as is.
                    fragment.controller.updateCurrentSku(itemModel)
                }
            }
        }
    }
}
