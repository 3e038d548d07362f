package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small modal spinner with a message, shown while a request runs. */
class LoadingDialog(context: Context) : Dialog(context) {

    var message: String = ""
        set(value) {
            field = value
            messageView?.text = value
        }

    private var messageView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(LinearLayout(context).apply {
            gravity = Gravity.CENTER
            setPadding(48, 48, 48, 48)
            addView(ProgressBar(context))
            addView(TextView(context).also { it.text = message; messageView = it })
        })
    }
}
