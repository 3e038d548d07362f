package app.framework.common.ui.reader

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener
import app.model.ChapterSubscribeInfo
import app.ui.binding.ReaderChargeBinding

/**
 * The sheet that unlocks one chapter: its title, price and the user's balances. With enough balance
 * the unlock button confirms; when short, it becomes the way to top up (the store's offer, when the
 * payment screens give one).
 */
class ReaderChargeFragment : DialogFragment() {

    interface ChargeListener {
        fun onChargeConfirmed(autoUnlock: Boolean, wholeBook: Boolean)

        /** A short balance: tops up, with the store's offer when the sheet shows one. */
        fun onSkuSelected(sku: SkuWrapper.Sku?)
    }

    interface BulkListener {
        fun onBulkUnlockClick()
    }

    /** A store offer shown when the balance is short. */
    class SkuWrapper(val product: Product, val sku: Sku?) {
        class Product(val name: String, val subtitle: String)
        class Sku(val label: String)
    }

    private var _binding: ReaderChargeBinding? = null
    val mBinding get() = _binding!!

    var chapterInfo: ChapterSubscribeInfo? = null
    var skuWrapper: SkuWrapper? = null
    var listener: ChargeListener? = null

    /** Told when the sheet is cancelled (back, or a tap outside it). */
    var cancelListener: android.content.DialogInterface.OnCancelListener? = null

    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        cancelListener?.onCancel(dialog)
    }
    var mListener: BulkListener? = null
    var productId: String? = null
    var bookId: String? = null

    override fun getContext(): Context = super.getContext()!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ReaderChargeBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshBalance()
        mBinding.subscribeButtonUnlockBulk.setOnClickListener(app.framework.common.ui.activitycenter.DispatchingClickListener(this, 12))
        // Unlocks with a ready button, else tops up through the payment sheet (the merged dispatcher's kind 16).
        mBinding.unlockButton.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 16))
    }

    /** Shows the user's balances and, by them, unlock or top up. */
    fun refreshBalance() {
        RepositoryProvider.storeInfo?.let { SubscribeDialogEnsureSubscribeDisposable1(this).invoke(it) }
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // The unlock button's click (epoxy_models/DispatchingClickListener 13), the merged dispatcher's kind 16.
        @JvmStatic
        fun handleClick(fragment: ReaderChargeFragment, v: View) =
            app.framework.common.ui.bookdetail.ClickDispatcher(fragment, 16).onClick(v)
    }

    /** The charge value the top-up opens the payment page with (ViewClickListener 14). */
    val data: String? get() = productId
    // Pays for a store offer straight from the sheet.
    interface ExpressListener {
        fun onExpressPay(product: SkuWrapper.Product)
    }
    // The offer paid straight from the sheet, when there is one.
    var expressItem: SkuWrapper? = null
    // Told to pay for the express offer.
    var expressListener: ExpressListener? = null
}
