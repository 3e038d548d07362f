/*
 * Hosts the top-up list and runs a purchase from the screen. It builds PaymentViewModel with one
 * client for each platform name and the source argument, then turns the model's subjects into UI.
 * productsSubject drives the status layout and the Epoxy list. channelSubject records the selected
 * channel code. orderResult passes a created order on to viewModel.purchase with that code.
 * completeOrderResult and restoreResult end in toasts. currPlatform must be set from
 * channelSubject before an order arrives, because purchase uses it to pick the client. Each
 * subscription is registered through bindDisposable.
 */
package app.framework.common.ui.payment

import app.framework.common.ui.bookdetail.BookDetailClickListener
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import app.model.PaymentChannel
import billing.SkuItem
import com.airbnb.epoxy.EpoxyRecyclerView
import com.elritix.domain.model.PurchaseProduct
import com.meetstory.app.R
import group.deny.platform_api.payment.StandInPaymentClient
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState
import toast.ToastUtils

/**
 * The top-up page: channels and products from the server, a product's order paid through the channel's
 * billing client and completed with the server. Arguments: auto_back (close the page after a completed
 * top-up), source (the tag the orders carry), source_page, event_id, event_type.
 */
class PaymentFragment : BaseFragment() {

    /**
     * Code of the selected channel as last emitted by channelSubject. It is empty until a channel
     * loads and is passed to purchase as the key of the client.
     */
    var currPlatform = ""
    /**
     * Lazy, so the dialog is built only once a context exists. An order result changes its
     * message, and both a failed order and every completion result dismiss it.
     */
    val loadingDialog by lazy { PaymentLoadingDialog(requireContext()) }
    /** The store's details of the products being ordered, by product id. */
    val pendingSkus = mutableMapOf<String, SkuItem?>()
    var currentChannel: PaymentChannel? = null
    var currentProduct: PurchaseProduct? = null
    var sourcePage = ""
    /**
     * Channels from the last products emission that had data, kept so a code from channelSubject
     * can be matched to its PaymentChannel.
     */
    var channels: List<PaymentChannel> = emptyList()
    var isRestoring = false

    /** One billing client for each platform the app pays through, by its channel code. */
    val viewModel: PaymentViewModel by lazy {
        // The same list of names keys the clients and is passed as platforms, so every listed
        // platform has a client.
        val platforms = com.facebook.internal.PaymentPlatforms.names
        ViewModelProvider(
            this,
            PaymentViewModel.Factory(platforms.associateWith { StandInPaymentClient(it) }, platforms, arguments?.getString("source"))
        )[PaymentViewModel::class.java]
    }
    private val controller = PaymentController()
    private lateinit var stateHelper: DefaultStateHelper

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.payment_fragment, container, false)
        return ViewBinding { root }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty and false, so the page also opens without a bundle.
        sourcePage = arguments?.getString("source_page").orEmpty()
        val autoBack = arguments?.getBoolean("auto_back") ?: false

        view.findViewById<Toolbar>(R.id.toolbar)!!.apply {
            setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            setNavigationOnClickListener(BookDetailClickListener(this@PaymentFragment, 12))
            inflateMenu(R.menu.payment_menu)
            // Only the restore item does anything, but every item click is reported as handled by
            // returning true.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.gp_menu_restore) {
                    // isRestoring stays true until restoreResult emits, which resets it whatever
                    // the outcome.
                    isRestoring = true
                    viewModel.restore()
                }
                true
            }
        }
        stateHelper = DefaultStateHelper(view.findViewById<StatusLayout>(R.id.status_layout)).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), PaymentCancelClickListener(this@PaymentFragment))
        }
        controller.setOnEpoxyItemClickedListener(PaymentItemClickListener(this))
        // The spanCount must match the GridLayoutManager's 2 columns, because the controller's
        // spanSizeLookup sizes items against that count.
        controller.spanCount = 2
        view.findViewById<EpoxyRecyclerView>(R.id.payment_list)!!.apply {
            layoutManager = GridLayoutManager(requireContext(), 2).apply { spanSizeLookup = controller.spanSizeLookup }
            addItemDecoration(PaymentItemDecoration())
            setController(controller)
        }

        bindDisposable {
            // Loading, Empty and ErrorInfo switch the status layout. Any other state with data
            // replaces the channels and the list, and one with null data leaves the screen as it
            // was.
            viewModel.productsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                when (val state = resource.state) {
                    ResourceState.Loading -> stateHelper.showLoading()
                    ResourceState.Empty -> stateHelper.showEmpty()
                    is ResourceState.ErrorInfo -> {
                        stateHelper.setErrorText(state.message)
                        stateHelper.showError()
                    }
                    else -> resource.data?.let { (channels, skus) ->
                        this.channels = channels
                        controller.setProducts(channels, skus)
                        stateHelper.showContent()
                    }
                }
            }
        }
        bindDisposable {
            viewModel.channelSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { (code, name) ->
                currPlatform = code
                // currentChannel becomes null when the code is not among the channels loaded so
                // far.
                currentChannel = channels.find { it.channelCode == code }
                controller.updateCurrentChannel(name)
            }
        }
        bindDisposable {
            viewModel.orderResult.observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
                result.onSuccess { order ->
                    loadingDialog.message = getString(R.string.payment_processing)
                    // The order is paid with currPlatform as it stands when the order arrives, so
                    // a channel switch in between changes the client used.
                    viewModel.purchase(requireActivity(), order, currPlatform)
                }.onFailure {
                    loadingDialog.dismiss()
                    ToastUtils.showToast(requireContext(), app.framework.common.getDesc(it))
                }
            }
        }
        bindDisposable {
            // No observeOn here, because purchase is called on the main thread and its chain ends
            // on the main thread.
            viewModel.completeOrderResult.subscribe { resource ->
                loadingDialog.dismiss()
                when (val state = resource.state) {
                    // Empty means no bill was paid, or no client exists for the channel. Another
                    // state with null data shows nothing.
                    ResourceState.Empty -> ToastUtils.showToast(requireContext(), getString(R.string.payment_unpaid))
                    is ResourceState.ErrorInfo -> ToastUtils.showToast(requireContext(), state.message)
                    else -> resource.data?.let {
                        ToastUtils.showToast(requireContext(), getString(R.string.payment_success, it.coin))
                        // With auto_back set, the host Activity is closed with RESULT_OK after the
                        // success toast.
                        if (autoBack) {
                            requireActivity().setResult(Activity.RESULT_OK)
                            requireActivity().finish()
                        }
                    }
                }
            }
        }
        bindDisposable {
            // Like completeOrderResult, the model's restore chain ends on the main thread.
            viewModel.restoreResult.subscribe { resource ->
                isRestoring = false
                val message = when (val state = resource.state) {
                    ResourceState.Empty -> getString(R.string.payment_restore_none)
                    is ResourceState.ErrorInfo -> state.message
                    else -> getString(R.string.payment_restore_done)
                }
                ToastUtils.showToast(requireContext(), message)
            }
        }
    }

    companion object {
        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }
}
