package app.framework.common.view.actiondialog

import android.content.Context
import android.view.View

/** The action dialog as a sheet: a tap on one of its items is handled as the window dialog's. */
class ActionSheetDialog(context: Context) : DialogType1(context) {
    fun handleItemClick(v: View) = onViewClick(v)
}
