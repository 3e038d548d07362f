/*
 * A dialog built from the loading_dialog layout that back presses and outside touches cannot
 * cancel.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.meetstory.app.R

/**
 * A progress spinner with a message, shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    var message: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog)
        setCancelable(false)
    }

    override fun onStart() {
        super.onStart()
        // The message is copied into the view on each start. Setting it before show is what makes
        // it appear, and a change made while showing waits for the next start.
        findViewById<TextView>(R.id.loading_dialog_message)!!.text = message
    }
}
