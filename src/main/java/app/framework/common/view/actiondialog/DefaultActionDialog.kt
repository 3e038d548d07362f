package app.framework.common.view.actiondialog

import android.content.Context
import android.view.View
import domain.ActionDialogData

/** The default action dialog: its taps as the window dialog's; [data] is the dialog it shows. */
class DefaultActionDialog(context: Context) : DialogType1(context) {
    val data: ActionDialogData? get() = actionData

    fun onActionClick(v: View) = onViewClick(v)
}
