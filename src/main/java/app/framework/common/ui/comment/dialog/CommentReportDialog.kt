package app.framework.common.ui.comment.dialog

import s1.ActionClickListener
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.ui.binding.ReportDialogBinding
import com.meetstory.app.R

/**
 * The reasons to report a comment. Submit is enabled once a reason is checked and hands its
 * number to reportListener, then closes.
 */
class CommentReportDialog : BaseDialogFragment() {

    override lateinit var mBinding: ReportDialogBinding

    @JvmField
    var reportListener: ((Int) -> Unit)? = null

    /** The reason number of each reason button. */
    @JvmField
    val reasonMap: Lazy<Map<Int, Int>> = lazy {
        mapOf(
            R.id.comment_report_spam to 1, R.id.comment_report_abuse to 2,
            R.id.comment_report_spoiler to 3, R.id.comment_report_other to 4
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ReportDialogBinding.inflate(inflater, container, false).also { mBinding = it }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun ensureViewAndClicks() {
        mBinding.reasonGroup.setOnCheckedChangeListener(RadioCheckListener(this))
        // Close (comment/dialog/ClickDispatcher 0); submit (s1/ActionClickListener 4).
        mBinding.reportClose.setOnClickListener(ClickDispatcher(this, 0))
        mBinding.submitButton.setOnClickListener(ActionClickListener(this, 4))
    }

    companion object
}
