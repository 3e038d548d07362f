/*
 * Shows a dialog after a recharge that reports how many events were granted and fills up to two
 * event cards from data.dialog.eventList. data has to be assigned before bindViews runs; if it or
 * its dialog is null, only the close button is wired. onStart sizes and centres the window, and
 * dismissal is reported back through the onDismiss callback.
 */
package app.framework.common.ui.payment.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.BaseDialogFragment
import app.ui.binding.RechargeSuccessBinding
import com.meetstory.app.R
import group.deny.app.util.HtmlTextFormatter
import io.reactivex.disposables.CompositeDisposable
import app.model.DialogEvent
import app.model.RechargeSuccessState
import transition.ImageTransitions
import util.GlobalPrefs

class RechargeSuccessDialog : BaseDialogFragment() {


    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Called with true from onDismiss(DialogInterface) each time the dialog is dismissed; the
     * default does nothing.
     */
    var onDismiss: (Boolean) -> Unit = {}

    var data: RechargeSuccessState? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        // Inflates the layout with no parent and without attaching, then binds it; the result is
        // later cast back to RechargeSuccessBinding as mBinding.
        return RechargeSuccessBinding.bind(
            layoutInflater.inflate(
                R.layout.dialog_recharge_success,
                null,
                false
            )
        )
    }

    override fun bindViews() {
        setCancelable(true)
        // The headline count is the number of events, so three events show 3 even though only two
        // cards get filled.
        data?.dialog?.let { dialog ->
            (mBinding as RechargeSuccessBinding).tvSuccessValue.text =
                requireContext().getString(
                    R.string.recharge_success_value,
                    dialog.eventList.size
                )
            dialog.eventList.forEachIndexed { index, dialogEvent: DialogEvent ->
                with(mBinding as RechargeSuccessBinding) {
                    // Only indices 0 and 1 map to cards; events from index 2 on match no branch
                    // and are ignored.
                    when (index) {
                        0 -> {
                            // The valid-days line comes from the first event alone.
                            tvDaysInfo.text =
                                requireContext().getString(
                                    R.string.recharge_success_value_days,
                                    dialogEvent.validDay
                                )
                            // The voucher drawable is shown while the image loads and when loading
                            // fails.
                            GlobalPrefs.with(requireContext())
                                .load(dialogEvent.img)
                                .placeholder(R.drawable.ic_mine_voucher)
                                .error(R.drawable.ic_mine_voucher)
                                .transition(ImageTransitions.crossFade())
                                .into(include1.ivCoupon)
                            include1.apply {
                                // parse runs on each formatter through also, before format turns
                                // the text into the displayed value.
                                tvCouponName.text =
                                    HtmlTextFormatter(dialogEvent.prizeName)
                                        .also { it.parse() }
                                        .format(requireContext(), 0)
                                tvCouponDetail.text =
                                    HtmlTextFormatter(dialogEvent.prizeCondition)
                                        .also { it.parse() }
                                        .format(requireContext(), 0)
                                // Each card is made visible here only once filled, so with one
                                // event the second card keeps the visibility the layout gives it.
                                itemEventRoot.visibility = View.VISIBLE
                            }
                        }
                        1 -> {
                            GlobalPrefs.with(requireContext())
                                .load(dialogEvent.img)
                                .placeholder(R.drawable.ic_mine_voucher)
                                .error(R.drawable.ic_mine_voucher)
                                .transition(ImageTransitions.crossFade())
                                .into(include2.ivCoupon)
                            include2.apply {
                                tvCouponName.text =
                                    HtmlTextFormatter(dialogEvent.prizeName)
                                        .also { it.parse() }
                                        .format(requireContext(), 0)
                                tvCouponDetail.text =
                                    HtmlTextFormatter(dialogEvent.prizeCondition)
                                        .also { it.parse() }
                                        .format(requireContext(), 0)
                                itemEventRoot.visibility = View.VISIBLE
                            }
                        }

                    }
                }

            }
        }
        (mBinding as RechargeSuccessBinding).close.setOnClickListener(
            ClickDispatcher(
                this,
                14
            )
        )
    }
    override fun onDestroy() {
        super.onDestroy()
        // Disposes the subscriptions collected in disposables once the fragment is destroyed.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            val dm = resources.displayMetrics
            // The width is 82.7% of the screen width, truncated to whole pixels, so 1080px gives
            // 893px; the height wraps the content.
            window?.setLayout(
                (dm.widthPixels * 0.827f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports the dismissal to the caller after the base class has handled it.
        onDismiss.invoke(true)
    }
}
