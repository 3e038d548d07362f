package app.framework.common.view.actiondialog

import android.app.Dialog
import android.content.Context
import android.view.View
import app.model.ActOperation

/**
 * An event's dialog: its button closes it and hands the tap to [clickListener] (the older name
 * [mOnClickListener]); [mEventData] and [mPosition] are what the tap reports.
 */
class ActionDialog2(context: Context) : Dialog(context) {
    var clickListener: View.OnClickListener? = null

    var mOnClickListener: View.OnClickListener?
        get() = clickListener
        set(value) {
            clickListener = value
        }

    var mEventData: ActOperation? = null

    var mPosition: String = ""
}
