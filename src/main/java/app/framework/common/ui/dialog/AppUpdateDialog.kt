/*
 * Shows a new version's title and text, taken from arguments that newInstance fills from an
 * AppVersionNew. A forced update (forcedUpdate equal to 1) makes the dialog uncancelable and sets
 * dismissOnConfirm to false. onConfirm opens the download link in whatever app handles it.
 */
package app.framework.common.ui.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.model.AppVersionNew
import com.meetstory.app.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Tells of a new version. Confirm opens its download link; a forced update stays open after
 * confirm and can't be cancelled.
 */
class AppUpdateDialog : BaseDialogFragment() {

    /**
     * Holds whether the dialog should close after confirm; onViewCreated sets it from the
     * arguments.
     */
    val dismissOnConfirm = MutableStateFlow(true)

    fun onConfirm() {
        // With no link, the tap does nothing.
        val url = requireArguments().getString("update_url").orEmpty()
        if (url.isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.app_update_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        dismissOnConfirm.value = !args.getBoolean("update_forced")
        // Back and outside taps close the dialog only when the update is not forced.
        isCancelable = dismissOnConfirm.value
        view.findViewById<TextView>(R.id.app_update_title)!!.text = args.getString("update_title")
        view.findViewById<TextView>(R.id.app_update_content)!!.text = args.getString("update_content")
        view.findViewById<View>(R.id.app_update_confirm)!!.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 1))
    }

    companion object {
        fun newInstance(version: AppVersionNew): AppUpdateDialog {
            val dialog = AppUpdateDialog()
            dialog.arguments = Bundle().apply {
                putString("update_title", version.title)
                putString("update_content", version.content)
                putString("update_url", version.downloadUrl)
                // Any forcedUpdate value other than 1 counts as not forced.
                putBoolean("update_forced", version.forcedUpdate == 1)
            }
            return dialog
        }
    }
}
