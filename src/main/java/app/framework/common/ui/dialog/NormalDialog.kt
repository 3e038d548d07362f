package app.framework.common.ui.dialog

import app.framework.common.ui.bookdetail.BookDetailClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.meetstory.app.R

/**
 * A title, a description and two buttons. The negative button closes the dialog; the positive one
 * runs onPositiveClick and then closes it. The texts come in the arguments "dia_title",
 * "dia_desc", "dia_negative" and "dia_positive".
 */
class NormalDialog : BaseDialogFragment() {

    /** Run on confirm. */
    var onConfirm: () -> Unit = {}

    @JvmField
    var listener: (() -> Unit)? = null

    @JvmField
    var positiveListener: (() -> Unit)? = null

    /** What the positive button runs: onConfirm, then listener and positiveListener when set. */
    @JvmField
    var onPositiveClick: () -> Unit = {
        onConfirm()
        listener?.invoke()
        positiveListener?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.normal_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        view.findViewById<TextView>(R.id.normal_dialog_title)!!.text = args.getString("dia_title")
        view.findViewById<TextView>(R.id.normal_dialog_desc)!!.text = args.getString("dia_desc")
        view.findViewById<TextView>(R.id.normal_dialog_negative)!!.apply {
            text = args.getString("dia_negative")
            setOnClickListener { dismiss() }
        }
        view.findViewById<TextView>(R.id.normal_dialog_positive)!!.apply {
            text = args.getString("dia_positive")
            setOnClickListener(BookDetailClickListener(this@NormalDialog, 3))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(title: String, desc: String, negative: String?, positive: String?): NormalDialog {
            val dialog = NormalDialog()
            val bundle = Bundle()
            bundle.putString("dia_title", title)
            bundle.putString("dia_desc", desc)
            bundle.putString("dia_negative", negative)
            bundle.putString("dia_positive", positive)
            dialog.arguments = bundle
            return dialog
        }
    }
}
