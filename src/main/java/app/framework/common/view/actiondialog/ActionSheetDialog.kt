package app.framework.common.view.actiondialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.framework.common.ui.bookdetail.BookDetailClickListener
import com.meetstory.app.R

/** The action dialog as a sheet: a tap on one of its items is handled as the window dialog's. */
class ActionSheetDialog(context: Context) : DialogType1(context) {
    fun handleItemClick(v: View) = onViewClick(v)

    // Each item goes through BookDetailClickListener's last branch (any kind past 23), which logs the click.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listOf(R.id.action_dialog_content, R.id.action_dialog_action, R.id.action_dialog_close).forEach { id ->
            findViewById<View>(id)!!.setOnClickListener(BookDetailClickListener(this, 24))
        }
    }
}
