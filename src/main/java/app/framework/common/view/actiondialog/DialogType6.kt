package app.framework.common.view.actiondialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.framework.common.ui.bookdetail.SwitchClickListener
import com.meetstory.app.R
import domain.ActionDialogData

/**
 * The action dialog as a dialog fragment, shown through a fragment manager. Its content opens the
 * dialog's link, its action button answers the page's exit, its close button only closes it.
 */
open class DialogType6 : DialogFragment(), ActionDialog {
    var pageName = ""
        private set
    var actionData: ActionDialogData? = null
        private set
    @JvmField
    var buttonClickListener: View.OnClickListener? = null
    protected var loginListener: View.OnClickListener? = null

    override fun setPage(page: String) {
        pageName = page
    }

    override fun setData(data: ActionDialogData) {
        actionData = data
    }

    override fun setOnActionListener(listener: View.OnClickListener) {
        buttonClickListener = listener
    }

    override fun setOnLoginListener(listener: View.OnClickListener) {
        loginListener = listener
    }

    /** A dialog fragment is shown with show(manager, tag). */
    override fun show() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.action_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.action_dialog_content)!!.setOnClickListener { loginListener?.onClick(it) }
        // The merged dispatcher's default case: any kind past its last (22).
        view.findViewById<View>(R.id.action_dialog_action)!!.setOnClickListener(SwitchClickListener(this, 23))
        view.findViewById<View>(R.id.action_dialog_close)!!.setOnClickListener { dismiss() }
    }

    companion object {
        @JvmField
        val classInit = 0
        // The index the merged dispatcher's default case (SwitchClickListener) reads.
        const val DEFAULT_INDEX = 0
    }
}
