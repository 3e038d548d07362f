package app.framework.common.ui.bookdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.model.TortBookInfo
import com.meetstory.app.R

/** The infringement report: the kinds of report the server lists, and a text; submit hands the text on. */
class BookInfringementReportDialog : DialogFragment() {

    var reports: List<TortBookInfo> = emptyList()
    var onSubmit: ((String) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /** Hears the link of a report kind that is tapped (ClickListenerAdapter 0). */
    @JvmField
    var callback: ((String) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val content = EditText(context).apply { hint = getString(R.string.detail_report_hint) }
        binding = Binding(content)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            reports.forEach { report ->
                addView(TextView(context).apply {
                    text = report.title
                    setOnClickListener(ClickListenerAdapter(this@BookInfringementReportDialog, report, 0))
                })
            }
            addView(content)
            addView(Button(context).apply {
                text = getString(R.string.detail_report_submit)
                setOnClickListener { onSubmit?.invoke(content.text.toString().trim()) }
            })
            addView(Button(context).apply {
                text = getString(android.R.string.cancel)
                setOnClickListener { onCancel?.invoke() ?: dismiss() }
            })
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /** The dialog's text field as ClickDispatcher 0 reads it. */
    class Binding(val edtContent: EditText)

    /** Set once the view is made. */
    lateinit var binding: Binding
}

/** Sends the written report for the page's book. */
class ReportDialogSubmit(private val fragment: BookDetailFragment) : (String) -> Unit {
    override fun invoke(content: String) {
        fragment.reportBook(content)
    }
}

class ReportDialogCancel(private val fragment: BookDetailFragment, private val dialog: BookInfringementReportDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.reportDialog = null
    }
}
