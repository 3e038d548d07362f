/*
 * Restores unfinished store purchases in one Rx chain. Clients are visited in map order, one at a
 * time; each connects and yields its first purchase list. Every bill is saved locally and then
 * completed with the server, also one at a time. The collected OrderResults, or a single
 * ErrorInfo, go to completeOrderResult.
 */
package app.framework.common.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.errorCodeOf
import app.framework.common.getDesc
import app.framework.common.injection.RepositoryProvider
import app.model.OrderResult
import group.deny.platform_api.payment.IPaymentClient
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceState

/**
 * The purchases that the stores still hold at the main page's start (paid, but their order not completed):
 * each is kept as a bill, then completed with the server, and the balance read again.
 */
class RestoreBillViewModel(private val paymentClients: Map<String, IPaymentClient>) : ViewModel() {
    private val purchaseRepository = RepositoryProvider.getPurchaseRepository()
    private val userRepository = RepositoryProvider.getUserRepository()
    private val disposables = CompositeDisposable()

    /** The orders a restore completed (an empty list when the stores held none), or the error. */
    val completeOrderResult = PublishSubject.create<Resource<List<OrderResult>>>()

    fun restoreBills() = completeOrderAction()

    /**
     * Each bill is saved before it is completed, so a failed completion still leaves it stored.
     * The channel code chooses completeHuaweiOrder or completeOrder, and each result is tagged
     * with its channel.
     */
    private fun completeOrderAction() {
        // take(1) keeps only the first purchase list and completes, which lets concatMap move on
        // to the next client. Any failure in connecting, saving or completing ends the whole chain
        // with one ErrorInfo, and results completed before it are not emitted. When there are
        // results, getUserInfo runs first and its completion passes the list on; with none, no
        // user call is made.
        val disposable = Observable.fromIterable(paymentClients.values)
            .concatMap { client ->
                client.connect().flatMap { client.restorePurchases() }.take(1)
                    .flatMapIterable { bills -> bills.map { it to client.channelCode() } }
            }
            .concatMapSingle { (bill, channel) ->
                Completable.fromAction { purchaseRepository.saveBill(bill.orderId, bill.sku, bill.token, channel) }
                    .andThen(
                        if (channel.contains("huawei"))
                            purchaseRepository.completeHuaweiOrder(bill.orderId, bill.sku, bill.token, null, null, channel)
                        else purchaseRepository.completeOrder(bill.orderId, bill.sku, bill.token, null, null)
                    )
                    .map { it.apply { this.channel = channel } }
            }
            .toList()
            .flatMap { results ->
                if (results.isEmpty()) io.reactivex.Single.just(results)
                else userRepository.getUserInfo().toSingleDefault(results)
            }
            .map { Resource(it) }
            .onErrorReturn { Resource(ResourceState.ErrorInfo(errorCodeOf(it), getDesc(it))) }
            .subscribeOn(Schedulers.io())
            .subscribe(MainActionConsumer({ result: Any? ->
                @Suppress("UNCHECKED_CAST")
                completeOrderResult.onNext(result as Resource<List<OrderResult>>)
            }, 0))
        // onCleared disposes this and stops an unfinished restore; completeOrderResult then
        // receives nothing.
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * create ignores modelClass and always builds a RestoreBillViewModel, so this Factory is only
     * valid for that class.
     */
    class Factory(private val paymentClients: Map<String, IPaymentClient>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = RestoreBillViewModel(paymentClients) as T
    }
}
