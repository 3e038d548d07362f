/*
 * Builds its view in code as a vertical column: the message argument, then a confirm button, then
 * a cancel button. Cancel calls the listener with false and then y(false, false), which dismisses
 * without allowing state loss. Confirm hands its click to BookDetailClickListener with this dialog
 * and 23.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.meetstory.app.R

/** Asks to confirm its message: confirm hands true to [listener], cancel false; either closes it. */
class ConfirmDialog : DialogFragment() {
    interface ConfirmListener {
        fun onConfirm(confirmed: Boolean)
    }

    /**
     * Null until a caller sets it. While it is null, cancel only closes the dialog.
     */
    @JvmField
    var listener: ConfirmListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // Builds one button. confirmed decides which click handler the button gets.
        fun button(text: Int, confirmed: Boolean) = Button(context).apply {
            setText(text)
            // Confirm is BookDetailClickListener 23; cancel hands false and closes.
            setOnClickListener(if (confirmed) app.framework.common.ui.bookdetail.BookDetailClickListener(this@ConfirmDialog, 23) else View.OnClickListener {
                listener?.onConfirm(confirmed)
                y(false, false)
            })
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            // With no arguments or no "message" key, the text shown is empty.
            addView(TextView(context).apply { text = arguments?.getString("message").orEmpty() })
            addView(button(R.string.confirm, true))
            addView(button(R.string.cancel, false))
        }
    }

    /** Closes the dialog (allowing state loss when [allowStateLoss]). */
    fun y(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        // fromOnDismiss is not read. Only allowStateLoss picks how the dialog closes.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
