package app.framework.common.view.actiondialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.meetstory.app.R
import domain.ActionDialogData

/**
 * The action dialog as a window over the page. Its content opens the dialog's link, its action
 * button answers the page's exit, its close button only closes it.
 */
open class DialogType1(context: Context) : Dialog(context), ActionDialog {
    var pageName = ""
        private set
    @JvmField
    var actionData: ActionDialogData? = null
    private var actionListener: View.OnClickListener? = null
    private var loginListener: View.OnClickListener? = null

    override fun setPage(page: String) {
        pageName = page
    }

    override fun setData(data: ActionDialogData) {
        actionData = data
    }

    override fun setOnActionListener(listener: View.OnClickListener) {
        actionListener = listener
    }

    override fun setOnLoginListener(listener: View.OnClickListener) {
        loginListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.action_dialog)
        // As wide as the app's other dialogs (80% of the screen), so the buttons' words fit.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        listOf(R.id.action_dialog_content, R.id.action_dialog_action, R.id.action_dialog_close).forEach { id ->
            findViewById<View>(id)!!.setOnClickListener { onViewClick(it) }
        }
    }

    fun onViewClick(v: View) {
        when (v.id) {
            R.id.action_dialog_content -> loginListener?.onClick(v)
            R.id.action_dialog_action -> {
                dismiss()
                actionListener?.onClick(v)
            }
            else -> dismiss()
        }
    }
}
