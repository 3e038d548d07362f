/*
 * Loads pages of premium details from the account repository and publishes each outcome on
 * resultSubject, a BehaviorSubject that replays its latest value to new observers. Construction
 * already starts the first load, so an observer that subscribes later still receives it. Each
 * request maps the page to a Resource, where an empty list becomes the Empty state and any error
 * becomes ErrorMapper.ERROR_RESULT, and then pushes it to the subject. Subscriptions are collected
 * in disposables, which reload and onCleared clear.
 */
package app.framework.common.ui.payment.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.FragmentCallbackConsumer
import app.framework.common.ui.payment.PaymentCallbackAdapter
import app.framework.common.ui.rewards.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.model.PremiumDetail
import repository.AccountRepository
import repository.UserRepository
import resource.Resource
import resource.ResourceState

class PremiumViewModel(
    private val repository: UserRepository,
    private val dataSource: AccountRepository
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()
    /**
     * Each emission holds only the page just fetched, and earlier pages are not merged in here.
     */
    val resultSubject: BehaviorSubject<Resource<List<PremiumDetail>>> =
        BehaviorSubject.create()

    init {
        reload()
    }

    fun reload() {
        // Clearing first disposes any request still running, so a stale page cannot be pushed
        // after the fresh first page.
        disposables.clear()
        requestPremiumList(0)
    }

    fun requestPremiumList(page: Int) {
        val single = dataSource.getPremiumList(page)
            .map(
                PaymentCallbackAdapter { it: Any? ->
                    it as List<PremiumDetail>
                    when {
                        it.isEmpty() -> {
                            Resource<List<PremiumDetail>>(ResourceState.Empty)
                        }
                        else -> {
                            Resource(it)
                        }
                    }

                }
            )
            .onErrorReturn(ErrorMapper.ERROR_RESULT)

        // Paging calls add to disposables without clearing it, so several pages can be in flight
        // at once, and whichever succeeds last becomes the subject's current value.
        val disposable =
            single.doOnSuccess(FragmentCallbackConsumer({ it: Resource<List<PremiumDetail>> -> resultSubject.onNext(it) }, 1))
                .subscribe()
        disposables.add(disposable)
    }

    /** A page of the list from [page] on (RefreshDispatcher's kind 1 reloads from 0). */
    fun loadPage(page: Int) = requestPremiumList(page)

    /** The next page, from the count already shown. */
    fun loadMore(offset: Int) = requestPremiumList(offset)

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            if (modelClass.isAssignableFrom(PremiumViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return PremiumViewModel(
                    RepositoryProvider.getUserRepository(),
                    RepositoryProvider.getAccountRepository()
                ) as T
            } else {
                throw IllegalArgumentException("No such ViewModel.")
            }
        }
    }

    // The list again from its first page, as BookDetailClickListener 15 (the page's retry) loads it.
    fun load() = reload()
}
