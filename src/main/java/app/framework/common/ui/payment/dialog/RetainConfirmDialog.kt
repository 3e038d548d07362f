/*
 * Shows a centered confirm-or-cancel dialog. Each of its two buttons dismisses it and then
 * notifies the optional listener. Back presses and outside taps are turned off every time it
 * starts.
 */
package app.framework.common.ui.payment.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.typed.BaseDialogFragment
import com.meetstory.app.R
import databinding.DialogRetainConfirmBinding

class RetainConfirmDialog : BaseDialogFragment<DialogRetainConfirmBinding>() {
    @JvmField
    var listener: RetainConfirmListener? = null

    override fun initViews() {
        // Both buttons dismiss before calling the listener; with no listener set, a tap only
        // closes the dialog.
        mBinding.btnCancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }

        mBinding.btnConfirm.setOnClickListener {
            dismiss()
            listener?.onConfirm()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRetainConfirmBinding? {
        return DialogRetainConfirmBinding.bind(layoutInflater.inflate(R.layout.dialog_retain_confirm, container, false))
    }

    override fun onStart() {
        super.onStart()

        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)

            val dm = resources.displayMetrics
            // Width is 75% of the screen, e.g. 810px on a 1080px display; height wraps the
            // content.
            window?.setLayout((dm.widthPixels * 0.75).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }

    interface RetainConfirmListener {
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
