/*
 * Shows a centred rating prompt whose close, feedback and rate buttons each get a click listener
 * built from this dialog and a number. The static onFeedbackClick opens UserFeedBackActivity
 * inside runAction, dismisses the dialog and reports the click to SensorsData auto-tracking.
 */
package app.framework.common.ui.mine

import app.framework.common.ui.bookdetail.ClickDispatcher
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.framework.common.BaseBindingDialogFragment
import app.framework.common.ui.feedback.user.UserFeedBackActivity
import com.meetstory.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.DialogRatingBinding

class RatingDialog : BaseBindingDialogFragment<DialogRatingBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRatingBinding =
        DialogRatingBinding.bind(inflater.inflate(R.layout.dialog_rating, container, false))

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Sizing is done in onStart, when the dialog window exists. For example, a 1080 px
            // wide screen gives an 864 px wide dialog whose height wraps its content.
            setLayout((resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Close dismisses, feedback opens the feedback list, rate opens the store page.
        binding.closeButton.setOnClickListener(app.framework.common.ui.bookdetail.ViewClickListener(this, 9))
        binding.feedbackButton.setOnClickListener(ClickDispatcher(this, 13))
        binding.rateButton.setOnClickListener(app.framework.common.ui.bookdetail.BookDetailClickListener(this, 11))
    }

    override fun clearBinding() {
    }

    fun onFeedbackClick(view: View) = onFeedbackClick(this, view)

    companion object {
        @JvmStatic
        fun onFeedbackClick(rating: RatingDialog, view: View) {
            rating.apply {
                // This block both opens feedback and dismisses the dialog.
                runAction {
                    UserFeedBackActivity.start(requireContext())
                    dismiss()
                }
            }
            // This dismiss runs whether or not runAction has run the block yet.
            rating.dismiss()
            // The click is reported for analytics only after the dialog work is done.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
