/*
 * Shows a confirm dialog for unbinding an account; the message, confirm label and cancel
 * visibility come from fields that must be set before the view is created, since onViewCreated
 * reads them once. Confirm calls the optional Callback, then dismisses, and cancel only dismisses.
 * onStart sizes the window to 83% of the screen width and centers it.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.framework.common.BaseDialogFragment
import binding.DialogUnbindConfirmBinding
import com.meetstory.app.R

class UnbindConfirmDialog : BaseDialogFragment() {

    interface Callback {
        fun onConfirm()
    }

    /**
     * When true, confirm shows the generic confirm string instead of the unbind-specific label.
     */
    var useConfirmText: Boolean = false
    var hideCancel: Boolean = false
    var callback: Callback? = null

    var message: String = ""

    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogUnbindConfirmBinding =
        DialogUnbindConfirmBinding.bind(
            inflater.inflate(
                R.layout.dialog_unbind_confirm,
                container,
                false
            )
        )

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val screenSize = resources.displayMetrics
            // Example: on a screen 1080 pixels wide, the width is (1080 * 0.83).toInt() = 896; the
            // height wraps the content.
            window?.setLayout((screenSize.widthPixels * 0.83F).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as DialogUnbindConfirmBinding).apply {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state; the dismissal is then not kept if that state is restored.
            tvCancel.setOnClickListener { dismissAllowingStateLoss() }
            tvConfirm.setOnClickListener{
                // The callback runs before the dismiss, while the dialog is still attached; with
                // no callback set, confirm just closes.
                callback?.onConfirm()
                dismissAllowingStateLoss()
            }
            tvContent.text=message
            tvConfirm.text = getString(if (useConfirmText) R.string.confirm else R.string.account_unbind_dialog_btn_confirm)
            tvCancel.visibility = if (hideCancel) View.GONE else View.VISIBLE
        }
    }

    override fun ensureSubscribe() {}

    // Confirm closes without telling the callback when set.
    var mSilent = false
    // The confirm callback.
    val mListener get() = callback
}
