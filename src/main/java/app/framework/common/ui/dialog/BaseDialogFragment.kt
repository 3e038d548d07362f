package app.framework.common.ui.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * The dialog fragment that the app's common dialogs build on.
 */
abstract class BaseDialogFragment : DialogFragment() {
    /** Closes the dialog (allowing state loss when [allowStateLoss]). */
    fun y(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }


    /** Shows this dialog in [manager] under [tag]. */
    fun showDialog(manager: FragmentManager, tag: String?) {
        show(manager, tag)
    }
}
