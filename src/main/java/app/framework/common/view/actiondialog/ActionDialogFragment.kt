package app.framework.common.view.actiondialog

import android.view.View
import com.meetstory.app.R
import domain.ActionDialogData

/** The action dialog as a dialog fragment, whose taps go through [handleClick]; [dialogData] is the dialog it shows. */
class ActionDialogFragment : DialogType6() {
    val dialogData: ActionDialogData? get() = actionData

    fun handleClick(v: View) {
        when (v.id) {
            R.id.action_dialog_content -> loginListener?.onClick(v)
            R.id.action_dialog_action -> {
                dismiss()
                buttonClickListener?.onClick(v)
            }
            else -> dismiss()
        }
    }
}
