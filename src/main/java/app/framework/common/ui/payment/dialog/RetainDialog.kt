/*
 * Shows a centered offer dialog built from string arguments passed through newInstance, with coin,
 * voucher, discount and price rows whose visibility depends on those values. Its buttons notify
 * the optional listener and then dismiss it. While its view exists, it listens on the local
 * broadcast bus for a payment result and closes itself. If that result arrives while it is not
 * resumed, pendingDismiss defers the close to onResume. setHidden lets the host hide or show it
 * without dismissing it, and onStart reapplies that choice.
 */
package app.framework.common.ui.payment.dialog

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.framework.common.typed.BaseDialogFragment
import com.meetstory.app.R
import databinding.DialogRetainBinding

class RetainDialog : BaseDialogFragment<DialogRetainBinding>() {
    var listener: RetainDialogListener? = null
    /**
     * Remembered so that onStart restores the chosen visibility when the dialog starts again.
     */
    private var hidden = false
    private var pendingDismiss = false

    /**
     * Each argument is read lazily, with a default when it is missing; coins and vouchers default
     * to "0" because they are parsed as integers.
     */
    private val coins by lazy {
        arguments?.getString("coins") ?: "0"
    }

    private val vouchers by lazy {
        arguments?.getString("vouchers") ?: "0"
    }

    private val offPercent by lazy {
        arguments?.getString("offPercent") ?: ""
    }

    private val price by lazy {
        arguments?.getString("price") ?: ""
    }

    private val originPrice by lazy {
        arguments?.getString("originPrice") ?: ""
    }

    private val offPercentBgColor by lazy {
        arguments?.getString("bgColor") ?: "#FFF55757"
    }

    private val title by lazy {
        arguments?.getString("title") ?: ""
    }

    private val desc by lazy {
        arguments?.getString("desc") ?: ""
    }

    interface RetainDialogListener {
        fun onCancel()
        fun onConfirm()
    }

    inner class PayResultReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                // A payment result closes the dialog, deferred until it is resumed
                if (isResumed) {
                    dismiss()
                } else {
                    pendingDismiss = true
                }
            }
        }
    }

    private val payResultReceiver = PayResultReceiver()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRetainBinding? {
        return DialogRetainBinding.bind(inflater.inflate(R.layout.dialog_retain, container, false))
    }

    override fun initViews() {
        // coins and vouchers go through toInt, so a non-numeric argument throws here instead of
        // falling back to a default.
        mBinding.tvCoins.text = resources.getString(R.string.subscribe_price_hint, coins.toInt())
        mBinding.tvVouchers.text = resources.getString(R.string.reward_success_vouchers, vouchers.toInt())
        mBinding.tvOffPercent.text = offPercent
        // The discount label shows only for a non-blank percent, and the vouchers row only for a
        // count above 0.
        mBinding.tvOffPercent.visibility = if(offPercent.isNotBlank()) View.VISIBLE else View.GONE
        mBinding.tvVouchers.visibility = if(vouchers.toInt()>0) View.VISIBLE else View.GONE

        mBinding.tvPrice.text = price
        // The OR keeps any existing paint flags and adds strike-through to mark the old price.
        mBinding.tvOriginPrice.paintFlags = mBinding.tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        mBinding.tvOriginPrice.text = originPrice
        // Equal strings hide the original price, e.g. when price and originPrice are both "$4.99";
        // the comparison is on text, so "4.99" and "4.990" still show it.
        mBinding.tvOriginPrice.visibility = if(price == originPrice) View.GONE else View.VISIBLE

        // Unlike in RetainConfirmDialog, the listener runs before dismiss here.
        mBinding.ivClose.setOnClickListener {
            listener?.onCancel()
            dismiss()
        }

        mBinding.btnConfirm.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }

        // Registered each time the view is built and unregistered in onDestroyView, so the
        // receiver acts only while the view exists.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(payResultReceiver, IntentFilter("elritix.intent.action.PAY_RESULT"))
    }

    /**
     * The flag is stored even before the dialog exists; when dialog is null, onStart applies it
     * later.
     */
    fun setHidden(hidden: Boolean) {
        this.hidden = hidden
        dialog?.let {
            if (hidden) {
                dialog?.hide()
            } else {
                dialog?.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Completes a close requested by a payment broadcast that arrived while the dialog was not
        // resumed.
        if (pendingDismiss) {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            val dm = this@RetainDialog.resources.displayMetrics
            window?.setLayout((dm.widthPixels * 0.75f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)

            // Reapplies the setHidden choice, because starting a DialogFragment shows its dialog
            // window again.
            if (hidden) {
                hide()
            } else {
                show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initViews; the same receiver instance must be passed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(payResultReceiver)
    }

    companion object {
        /**
         * Stores every value as a string under the keys the lazy properties read; bgColor is read
         * back as offPercentBgColor.
         */
        fun newInstance(coins: String, vouchers: String, offPercent: String, price: String, originPrice: String, bgColor: String, title: String, desc: String) = RetainDialog().apply {
            arguments = Bundle().apply {
                putString("coins", coins)
                putString("vouchers", vouchers)
                putString("offPercent", offPercent)
                putString("price", price)
                putString("originPrice", originPrice)
                putString("bgColor", bgColor)
                putString("title", title)
                putString("desc", desc)
            }
        }
    }

    /** The listener whose onCancel ViewClickListener 11 (the cancel button) calls. */
    val clickCancelCallback: RetainDialogListener? get() = listener
}
