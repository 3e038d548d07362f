/*
 * Runs a purchase from a bottom sheet, while PaymentDialogViewModel does the server work. The
 * fragment reads its arguments and renders the model's channels, products and selected channel
 * through the Epoxy controller. A product click asks the model for an order. The created order is
 * paid here through the matching client, and the paid bills are pushed back into the model through
 * purchaseActionSubject and completeOrderSubject. A completed result reaches the host only after
 * the user info request ends. Subscriptions live in a CompositeDisposable that is cleared in
 * onDestroyView, so they follow the view.
 */
package app.framework.common.ui.payment.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.getDesc
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.library.FolderRenameTask
import app.framework.common.ui.payment.CompleteOrder
import app.framework.common.ui.payment.SkuWrapper
import app.framework.common.widgets.DefaultStateHelper
import app.framework.common.widgets.StatusLayout
import app.model.PaymentChannel
import app.model.PaymentOrder
import billing.SkuItem
import com.airbnb.epoxy.EpoxyRecyclerView
import com.elritix.domain.model.PurchaseProduct
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meetstory.app.R
import group.deny.platform_api.payment.StandInPaymentClient
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import resource.ResourceState
import toast.ToastUtils

/**
 * The payment sheet that the reader and book detail open over a locked chapter: the channels and products
 * (or, in the fuel-bag scene 4, the one product at the given price), an order for the chosen one paid
 * through the channel's billing client and completed with the server. A completed order refreshes the
 * balance and hands the host the result "PaymentDialogFragment" (coin: the balance after it), then closes.
 */
class PaymentDialogFragment : BottomSheetDialogFragment() {

    var bookId = 0
    var chapterId: String? = null
    var sourcePage = ""
    var entrance: String? = null
    var extraInfo: String? = null
    /**
     * Code of the selected channel, set from channelSelectedSubject; pay looks up the client by
     * this code.
     */
    var currPlatform = ""
    var currItem: PurchaseProduct? = null
    var channels: List<PaymentChannel> = emptyList()
    /**
     * The last products shown, kept so that a new channel list is rendered together with them.
     */
    private var skus: List<SkuWrapper> = emptyList()
    val controller = PaymentDialogController()
    private val disposables = CompositeDisposable()
    /**
     * Shown by buy and dismissed by finishWith or onDestroyView.
     */
    private val loadingDialog by lazy { PaymentLoadingDialog(requireContext()) }
    private lateinit var stateHelper: DefaultStateHelper

    /** One billing client for each platform the app pays through, by its channel code. */
    val viewModel: PaymentDialogViewModel by lazy {
        // bookId is read when the model is first built, so the first access must come after
        // onViewCreated sets it. That first access is the payChannelsSubject subscription.
        val args = requireArguments()
        val platforms = com.facebook.internal.PaymentPlatforms.names
        ViewModelProvider(
            this,
            PaymentDialogViewModel.Factory(
                platforms.associateWith { StandInPaymentClient(it) }, bookId.toString(), platforms,
                args.getString("sku_id").orEmpty(), args.getInt("scene"), args.getString("price").orEmpty(),
                args.getString("currency").orEmpty()
            )
        )[PaymentDialogViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.payment_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        bookId = args.getInt("book_id")
        chapterId = args.getString("chapter_id")
        sourcePage = args.getString("source_page").orEmpty()
        entrance = args.getString("entrance")
        extraInfo = args.getString("extra_info")

        stateHelper = DefaultStateHelper(view.findViewById<StatusLayout>(R.id.status_layout)).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.ViewClickListener(this@PaymentDialogFragment, 10))
        }
        // Every click goes to PaymentItemClickListener first, even a type 13 click on a SkuWrapper
        // that also starts a purchase here.
        val clicks = PaymentItemClickListener(this)
        controller.setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            override fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                clicks.onClick(type, data, extra, sensorData)
                if (type == 13 && data is SkuWrapper) buy(data.product)
            }
        })
        view.findViewById<EpoxyRecyclerView>(R.id.payment_list)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PaymentItemDecoration())
            setController(controller)
        }

        val main = AndroidSchedulers.mainThread()
        // Channels and products arrive on separate subjects, so each handler renders with the
        // other's last value. Before the first products arrive, the channels render with an empty
        // list.
        disposables.add(viewModel.payChannelsSubject.observeOn(main).subscribe {
            channels = it
            controller.setProducts(channels, skus)
        })
        disposables.add(viewModel.paymentListSubject.observeOn(main).subscribe { resource ->
            when (val state = resource.state) {
                ResourceState.Loading -> stateHelper.showLoading()
                ResourceState.Empty -> stateHelper.showEmpty()
                is ResourceState.ErrorInfo -> {
                    stateHelper.setErrorText(state.message)
                    stateHelper.showError()
                }
                else -> resource.data?.let {
                    skus = it
                    controller.setProducts(channels, it)
                    stateHelper.showContent()
                }
            }
        })
        // Only emissions with data change the channel; any other emission leaves currPlatform as
        // it was.
        disposables.add(viewModel.channelSelectedSubject.observeOn(main).subscribe { resource ->
            resource.data?.let { (code, name) ->
                currPlatform = code
                controller.updateCurrentChannel(name)
            }
        })
        // An ErrorInfo ends the flow with a toast, and an order with data goes on to pay. Any
        // other emission is ignored.
        disposables.add(viewModel.createOrderSubject.observeOn(main).subscribe { resource ->
            val order = resource.data
            val state = resource.state
            if (state is ResourceState.ErrorInfo) finishWith(state.message)
            else if (order != null) pay(order)
        })
        disposables.add(viewModel.completeOrderResultSubject.observeOn(main).subscribe { resource ->
            val state = resource.state
            val result = resource.data
            if (state is ResourceState.ErrorInfo) finishWith(state.message)
            else if (result != null) {
                // onErrorComplete makes a failed user info refresh finish the flow too, so the
                // success toast, the host result and dismiss follow either way.
                disposables.add(RepositoryProvider.getUserRepository().getUserInfo().onErrorComplete().observeOn(main).subscribe {
                    finishWith(getString(R.string.payment_success, result.coin))
                    parentFragmentManager.setFragmentResult("PaymentDialogFragment", bundleOf("coin" to result.coin))
                    dismiss()
                })
            }
        })
    }

    /** Orders the chosen product through the selected channel. */
    private fun buy(product: PurchaseProduct) {
        // The loading dialog stays up through ordering and paying, until finishWith or
        // onDestroyView closes it.
        loadingDialog.show()
        // pay reads currPlatform again when the order arrives, so a channel change in between
        // switches the client.
        viewModel.createOrder(product.productId, 1, currPlatform)
    }

    /** Pays an order through the channel's client; the bills it pays are kept, then completed. */
    private fun pay(order: PaymentOrder) {
        // No client for the channel ends the flow as unpaid, without any store call.
        val client = viewModel.paymentClients[currPlatform] ?: return finishWith(getString(R.string.payment_unpaid))
        // FolderRenameTask runs on io before connect. take(1) uses only the store's first purchase
        // emission, and any error ends in a toast of its description.
        disposables.add(
            Completable.fromAction(FolderRenameTask(viewModel, order.skuId, currPlatform, 1)).subscribeOn(Schedulers.io())
                .andThen(client.connect()).flatMap { client.purchase(requireActivity(), order.skuId, order.id) }.take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bills ->
                    if (bills.isEmpty()) finishWith(getString(R.string.payment_unpaid))
                    else {
                        // The bills go to the model twice: once as one list on
                        // purchaseActionSubject, then as one CompleteOrder each on
                        // completeOrderSubject. For example, two bills give one list and two
                        // completions.
                        viewModel.purchaseActionSubject.onNext(bills)
                        bills.forEach {
                            viewModel.completeOrderSubject.onNext(
                                CompleteOrder(requireContext().packageName, it.sku, it.token, it.orderId, currPlatform)
                            )
                        }
                    }
                }, { finishWith(getDesc(it)) })
        )
    }

    /**
     * Dismisses the loading dialog and shows the message; the sheet itself stays open.
     */
    private fun finishWith(message: String) {
        loadingDialog.dismiss()
        ToastUtils.showToast(requireContext(), message)
    }

    /** Reports a chosen product with the store's details of it. */
    fun sendXAnalytics(productId: String, sku: SkuItem?, platform: String) {
        // Only writes a debug log line with the product, the sku and the book.
        Log.d("PaymentDialog", "product $productId ${sku?.sku} $platform book $bookId")
    }

    override fun onDestroyView() {
        // clear, not dispose, so the same CompositeDisposable accepts new subscriptions if the
        // view is created again.
        disposables.clear()
        loadingDialog.dismiss()
        super.onDestroyView()
    }

    companion object {
        /**
         * Every parameter goes into the arguments bundle. sku_id, scene, price and currency are
         * read only by the model's factory, and the others only by onViewCreated.
         */
        fun newInstance(
            bookId: Int,
            chapterId: String? = null,
            sourcePage: String = "reader",
            skuId: String = "",
            scene: Int = 0,
            price: String = "",
            currency: String = "",
            entrance: String? = null,
            extraInfo: String? = null
        ): PaymentDialogFragment = PaymentDialogFragment().apply {
            arguments = bundleOf(
                "book_id" to bookId, "chapter_id" to chapterId, "source_page" to sourcePage, "sku_id" to skuId,
                "scene" to scene, "price" to price, "currency" to currency, "entrance" to entrance, "extra_info" to extraInfo
            )
        }
    }
}
