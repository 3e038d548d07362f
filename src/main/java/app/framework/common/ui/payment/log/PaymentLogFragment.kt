/*
 * Lists cached purchase orders as formatted lines in a shared record list. The repository read
 * runs off the main thread and the result is shown on it. A loading state shows first, and a
 * generic error replaces it on failure. The subscription is tied to the fragment through
 * bindDisposable.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import androidx.appcompat.widget.Toolbar
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailClickListener
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentRecordList
import com.meetstory.app.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The top-up history: the orders this device made that the server has not completed yet, newest first. */
class PaymentLogFragment : BaseFragment() {
    private lateinit var list: PaymentRecordList

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        PaymentRecordList(this, inflater, container, R.string.payment_log_title).also { list = it }.binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener(BookDetailClickListener(this, 14))
        list.stateHelper.showLoading()
        bindDisposable {
            // fromCallable waits until subscribe to call the repository, and subscribeOn(io) runs
            // the call there. Any exception it throws goes to the error branch, which shows the
            // generic message without a retry.
            Single.fromCallable { RepositoryProvider.getPurchaseRepository().getCachedOrders() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ orders ->
                    list.show(orders.map { getString(R.string.payment_log_item, it.skuId, it.coin, it.statusDesc) })
                }, { list.stateHelper.showError(getString(R.string.something_went_wrong), false) })
        }
    }

    companion object {
        // The class's flag, as BookDetailClickListener 14 reads it.
        const val DEFAULT_VALUE = 0
    }
}
