/*
 * Bottom-anchored dialog where the reader picks an issue type and writes a description. The title
 * comes from the "text" argument. Submitting maps the checked radio button's view id to an issue
 * code and passes it, with the typed text, to onSubmit. A text-change stream keeps a character
 * counter up to date, colouring it accent when non-empty and grey when empty, and trims any input
 * past 500 characters.
 */
package app.framework.common.ui.reader

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.framework.common.BaseDialogFragment
import app.ui.binding.IssueReportBinding
import com.meetstory.app.R
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

class IssueReportDialog : BaseDialogFragment() {

  override val binding get() = viewBinding as IssueReportBinding
  override val mBinding get() = binding

  /** Takes the chosen issue code and the text written; set by the reader that opens the dialog. */
  var onSubmit: ((Int, String) -> Unit)? = null

  /** Hands on the chosen issue's code and the text written (the submit button's ReaderClickListener 1, with an issue chosen). */
  fun submit() {
    // getValue throws if the checked id is not a key of issueTypes, for example -1 when no radio
    // button is checked.
    onSubmit?.invoke(issueTypes.getValue(mBinding.issueGroup.checkedRadioButtonId), mBinding.reportIssueContent.text.toString())
  }

  override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): IssueReportBinding {
    return IssueReportBinding.bind(inflater.inflate(R.layout.issue_report_frag, group, false))
  }

  override fun releaseBinding() {}

  /**
   * Radio button view id to the issue code sent on submit; the codes are 1, 2, 3, 5 and 6, with no
   * 4.
   */
  private val issueTypes: Map<Int, Int> = mapOf(
    R.id.report_issue_type_1 to 1,
    R.id.report_issue_type_2 to 2,
    R.id.report_issue_type_3 to 3,
    R.id.report_issue_type_5 to 5,
    R.id.report_issue_type_6 to 6,
  )

  /**
   * Read once on first use; a missing arguments bundle or key gives an empty title.
   */
  private val text by lazy { arguments?.getString("text").orEmpty() }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.BottomSheetEditStyle)
  }

  override fun onStart() {
    super.onStart()
    // The window is sized here, after the dialog starts: full width, height wrapping the content,
    // transparent background and pinned to the bottom.
    dialog?.window?.apply {
      setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      setGravity(Gravity.BOTTOM)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    mBinding.reportIssueTitle.text = text
    mBinding.reportIssueSubmit.setOnClickListener(ReaderClickListener(this, 1))
    // The first doOnNext sees every edit, the filter passes only lengths above 500, and the last
    // step trims. Pasting up to 520 characters shows 520, then the delete fires a new event that
    // reports 500 and is not trimmed again.
    mBinding.reportIssueContent.afterTextChangeEvents().doOnNext {
      val text = it.editable
      val number = text?.length ?: 0
      mBinding.reportIssueCount.text = number.toString()
      mBinding.reportIssueCount.setTextColor(
        if (number > 0) ContextCompat.getColor(
          requireContext(),
          R.color.colorAccent
        ) else Color.parseColor("#898989")
      )
    }.filter {
      val text = it.editable
      val number = text?.length ?: 0
      number > 500
    }.doOnNext {
      // Cut the content back to 500 characters
      mBinding.reportIssueCount.text = 500.toString()
      // Removes everything from index 500 to the end, so 523 characters lose the last 23.
      it.editable?.let { text -> text.delete(500, text.length) }
    }.subscribe()
  }

  companion object {
    /**
     * 0 is not among the issueTypes values, so submit never passes it.
     */
    const val NO_ISSUE_TYPE = 0
  }
}
