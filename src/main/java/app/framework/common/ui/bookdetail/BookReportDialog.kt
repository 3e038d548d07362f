package app.framework.common.ui.bookdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.meetstory.app.R

/**
 * Asks why the book (or, with is_report_chapter, a chapter) is reported; the chosen reason goes
 * to listener and the dialog stays until the report's result closes it.
 */
class BookReportDialog : DialogFragment() {

    var listener: ((String) -> Unit)? = null

    val isChapterReport by lazy { arguments?.getBoolean("is_report_chapter") ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val reasons = resources.getStringArray(R.array.book_report_reasons)
        val group = RadioGroup(context).apply {
            reasons.forEachIndexed { index, reason -> addView(RadioButton(context).apply { id = index + 1; text = reason }) }
        }
        val submit = Button(context).apply {
            text = getString(R.string.detail_report_submit)
            isEnabled = false
            setOnClickListener { listener?.invoke(reasons[group.checkedRadioButtonId - 1]) }
        }
        group.setOnCheckedChangeListener { _, _ -> submit.isEnabled = true }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(group)
            addView(submit)
        }
    }
}
