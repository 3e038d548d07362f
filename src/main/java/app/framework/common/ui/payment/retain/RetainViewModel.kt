/*
 * Limits retention payment offers per user by day. requestAction skips the fetch when
 * DateUtils.isToday holds for the value stored under "last_retain_time_" plus the user id.
 * Otherwise it fetches the payment and keeps it along with its isShow flag. takeAction then stores
 * the current time under that key and hands the payment out once if isShow was true. It clears the
 * payment either way, so later calls return null until the next fetch.
 */
package app.framework.common.ui.payment.retain

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.MultiCallbackAdapter
import com.elritix.data.PurchaseDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.model.RetainPayment
import datetime.DateUtils

class RetainViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private val purchaseRepository: PurchaseDataRepository =
        RepositoryProvider.getPurchaseRepository() as PurchaseDataRepository

    /**
     * Starts as true but is overwritten by the fetched isShow before takeAction can read it,
     * because takeAction checks retainInfo first.
     */
    private var canRetain = true

    private var retainInfo: RetainPayment? = null

    fun requestAction() {
        val dataProviders = purchaseRepository.dataProviders
        if (DateUtils.isToday(dataProviders.preferences.f("last_retain_time_" + dataProviders.userId()))) {
            return
        }

        disposables.clear()

        purchaseRepository.paymentRetain.let {
            val disposable = SingleDoOnSuccess(it, MultiCallbackAdapter({ it: RetainPayment ->
                retainInfo = it
                canRetain = it.isShow
            }, 1)).subscribe()
            disposables.add(disposable)
        }
    }

    fun takeAction(): RetainPayment? {
        // When nothing has been fetched, no time is stored, so the day's check is not spent.
        return if (retainInfo != null) {
            val currentTimeMillis = System.currentTimeMillis()
            val dataProviders = purchaseRepository.dataProviders
            dataProviders.preferences.n("last_retain_time_" + dataProviders.userId(), currentTimeMillis)
            if (canRetain) {
                val info = retainInfo
                retainInfo = null
                canRetain = false
                info
            } else {
                retainInfo = null
                null
            }
        } else {
            null
        }
    }

    override fun onCleared() {
        disposables.clear()
    }

    class Factory : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            if (modelClass.isAssignableFrom(RetainViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RetainViewModel() as T
            } else {
                throw ClassCastException("not a valid class")
            }
        }
    }
}
