package app.framework.common.ui.reader.dialog.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.ScoreViewModel
import app.framework.common.ui.comment.dialog.ClickDispatcher
import app.ui.binding.RateDialogBinding

/** Asks the reader to rate the book just finished (argument "book_id"); the score is sent through ScoreViewModel. */
class RateDialog : DialogFragment() {

    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }
    private val scoreViewModel by lazy { ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java) }

    lateinit var mBinding: RateDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = RateDialogBinding.inflate(inflater, container, false)
        mBinding.rateSubmit.setOnClickListener {
            // The stars are the score, as the book page's score view sends it.
            scoreViewModel.submit(bookId, mBinding.ratingView.rating.toInt())
            dismiss()
        }
        // Close (comment/dialog/ClickDispatcher 15): the stars stop, then the dialog closes.
        mBinding.rateClose.setOnClickListener(ClickDispatcher(this, 15))
        return mBinding.root
    }

    // The companion the merged dispatcher (SwitchClickListener 14) loads.
    companion object
}
