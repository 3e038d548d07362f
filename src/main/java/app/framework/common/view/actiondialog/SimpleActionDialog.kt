package app.framework.common.view.actiondialog

import android.content.Context
import android.view.View

/** The plain action dialog: its content, action and close taps as the window dialog's. */
class SimpleActionDialog(context: Context) : DialogType1(context) {
    fun onActionClick(v: View) = onViewClick(v)
}
