/*
 * Shows a confirm dialog: confirm passes the check box state to onConfirm and closes, while cancel
 * and a tap on the message go through their shared click handlers.
 */
package app.framework.common.ui.history

import s1.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.binding.HistoryDialogBinding

/** Asks before books leave the reading history; the check also takes them off the shelf (clearAll). */
class HistoryDialog : DialogFragment() {
    /**
     * Set while the view exists and nulled in onDestroyView, so the dialog holds no views after
     * that.
     */
    @JvmField
    var binding: HistoryDialogBinding? = null
    var onConfirm: ((Boolean) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = HistoryDialogBinding.inflate(inflater, container, false)
        binding = view
        view.message.setOnClickListener(ActionClickListener(this, 10))
        view.cancel.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 5))
        view.confirm.setOnClickListener {
            // With no onConfirm set, the dialog only closes.
            onConfirm?.invoke(view.checkbox.isChecked)
            dismiss()
        }
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
