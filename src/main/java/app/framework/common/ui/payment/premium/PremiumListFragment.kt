/*
 * Shows the voucher list from PremiumViewModel in the shared record list. Results arrive on
 * resultSubject and are handled on the main thread. An error puts its message in the error view;
 * any other state replaces the adapter's list, with null data treated as empty. mStateHelper is
 * set from the list in onViewCreated, so anything that reads it must run after that.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.bookdetail.BookDetailClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.ui.payment.PaymentRecordList
import app.framework.common.ui.payment.premium.adapter.PremiumListAdapter
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/** The user's vouchers: amount, what is left of it and, where it has one, its description. */
class PremiumListFragment : BaseFragment() {
    /**
     * Created on first access and scoped to this fragment. presenter returns this same object.
     */
    val viewModel: PremiumViewModel by lazy { ViewModelProvider(this, PremiumViewModel.Factory())[PremiumViewModel::class.java] }
    private lateinit var list: PaymentRecordList
    val presenter: PremiumViewModel get() = viewModel
    /**
     * One adapter lasts for the fragment's life; each result resets its list instead of making a
     * new adapter.
     */
    val adapter = PremiumListAdapter()

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        PaymentRecordList(this, inflater, container, R.string.premium_title).also { list = it }.binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mStateHelper is lateinit, so reading it before this line throws.
        mStateHelper = list.stateHelper
        list.stateHelper.setErrorView(getString(R.string.something_went_wrong), BookDetailClickListener(this, 15))
        // Loading stays on screen until the first result. After that, every state except an error
        // takes the show branch with whatever data it carries.
        list.stateHelper.showLoading()
        bindDisposable {
            viewModel.resultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                when (val state = resource.state) {
                    is ResourceState.ErrorInfo -> {
                        list.stateHelper.setErrorText(state.message)
                        list.stateHelper.showError()
                    }
                    else -> list.show(adapter.apply { setList(resource.data.orEmpty()) })
                }
            }
        }
    }

    companion object {
        @JvmField
        val classInit = 0
        // The class's flag, as topfans/ViewClickDispatcher 9 reads it.
        const val DEFAULT_FLAG = 0
        // The class's flag, as BookDetailClickListener 15 reads it.
        const val DEFAULT_VALUE = 0
    }

    // The list's state views, as BookDetailClickListener 15 (the retry) reads them.
    lateinit var mStateHelper: DefaultStateHelper
}
