package app.framework.common.view.actiondialog

import android.content.Context
import android.view.View
import domain.ActionDialogData

/** The default action dialog: its taps as the window dialog's; [data] is the dialog it shows. */
class DefaultActionDialog(context: Context) : DialogType1(context) {
    @JvmField
    var data: ActionDialogData? = null

    // Keeps the shown dialog in data, as the action click (topfans/ViewClickDispatcher) reads it.
    override fun setData(data: ActionDialogData) {
        super.setData(data)
        this.data = data
    }

    fun onActionClick(v: View) = onViewClick(v)
}
