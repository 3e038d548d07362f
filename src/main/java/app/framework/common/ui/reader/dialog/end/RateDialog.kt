package app.framework.common.ui.reader.dialog.end

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ui.bookdetail.ScoreViewModel
import com.meetstory.app.R

/** Asks the reader to rate the book just finished (argument "book_id"); the score is sent through ScoreViewModel. */
class RateDialog : DialogFragment() {

    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }
    private val scoreViewModel by lazy { ViewModelProvider(this, ScoreViewModel.Factory()).get(ScoreViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rating = RatingBar(requireContext()).apply { numStars = 5; stepSize = 1f }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.rate_title) })
            addView(rating, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(TextView(context).apply {
                setText(R.string.rate_submit)
                setPadding(0, 32, 0, 0)
                setOnClickListener {
                    // The stars are the score, as the book page's score view sends it.
                    scoreViewModel.submit(bookId, rating.rating.toInt())
                    dismiss()
                }
            })
        }
    }

    // The companion the merged dispatcher (SwitchClickListener 14) loads.
    companion object
}
