package app.framework.common.ui.bookdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import app.ui.binding.BindingHolder
import com.meetstory.app.R

/**
 * Asks why the book (or, with is_report_chapter, a chapter) is reported; the chosen reason goes
 * to listener and the dialog stays until the report's result closes it. The first choice
 * activates the submit button (CheckedChangeListenerAdapter kind 0); the close button dismisses it.
 */
class BookReportDialog : DialogFragment() {

    var listener: ((String) -> Unit)? = null

    @JvmField
    var buttonActivated = false

    lateinit var mBinding: BindingHolder

    val isChapterReport = lazy { arguments?.getBoolean("is_report_chapter") ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = BindingHolder.inflate(inflater, container, false)
        val context = requireContext()
        val reasons = resources.getStringArray(R.array.book_report_reasons)
        reasons.forEachIndexed { index, reason ->
            mBinding.issueGroup.addView(RadioButton(context).apply { id = index + 1; text = reason })
        }
        mBinding.issueGroup.setOnCheckedChangeListener(CheckedChangeListenerAdapter(this, 0))
        // The close button (BookDetailClickListener 1).
        mBinding.reportClose.setOnClickListener(BookDetailClickListener(this, 1))
        mBinding.submitButton.setOnClickListener {
            if (buttonActivated) listener?.invoke(reasons[mBinding.issueGroup.checkedRadioButtonId - 1])
        }
        return mBinding.root
    }

    companion object

    /** ClickDispatcher 1 hands a chapter report's type here. */
    var chapterListener: ((Int) -> Unit)? = null

    /** ClickDispatcher 1 hands a book report's reason here. */
    var issueListener: ((String) -> Unit)? = null

    /** A chapter report's type per checked button (ClickDispatcher 1). */
    val _reportChapterType = HashMap<Int, Int>()

    /** A book report's reason per checked button (ClickDispatcher 1). */
    val _issueType = HashMap<Int, String>()

    /** Run once a report is sent (ClickDispatcher 0 sets it). */
    var onReport: () -> Unit = {}
}
