package app.framework.common.view.actiondialog

import android.view.View
import domain.ActionDialogData

/**
 * A remote action dialog of one page: the action button leaves the page on exit dialogs, the
 * content opens the dialog's link (after sign-in when the link needs it).
 */
interface ActionDialog {
    fun setPage(page: String)

    fun setData(data: ActionDialogData)

    fun setOnActionListener(listener: View.OnClickListener)

    fun setOnLoginListener(listener: View.OnClickListener)

    fun show()

    fun dismiss()
}
