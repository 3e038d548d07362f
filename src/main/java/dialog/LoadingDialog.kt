package dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A modal dialog with a spinner and a message, shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    private val messageView = TextView(context)

    var message: CharSequence?
        get() = messageView.text
        set(value) {
            messageView.text = value
        }

    init {
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(messageView)
        })
    }
}
