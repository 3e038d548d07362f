/*
 * Shows the end-of-book status panel: whether the book is finished and, when the book info marks
 * it as original, a follow button for its author. This is a plain FrameLayout, not an Epoxy model.
 * The caller must set book and lastPageBookInfo before calling updateStatus, which reads both;
 * listener is optional and receives follow taps.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meetstory.app.R
import app.ui.binding.EndBookStatusBinding
import app.model.Book
import app.model.LastPageBookInfo

class  EndBookStatusItem (context: Context) :
    FrameLayout(context, null, 0) {

    lateinit var lastPageBookInfo: LastPageBookInfo
    lateinit var book: Book

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * On first access the layout is inflated with attachToRoot false and then added by hand,
     * exactly once.
     */
    private val binding: EndBookStatusBinding by lazy {
        EndBookStatusBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.end_book_status_layout, this, false
            ).apply {
                addView(this)
            }
        )
    }

    var listener: (() -> Unit)? = null

    fun updateStatus() {
        // Status 2 selects the finished title and description. Every other value falls back to the
        // to-be-continued texts.
        binding.statusText.text = when (book.status) {
            2 -> context.getString(R.string.status_text_finished)
            else -> context.getString(R.string.status_text_to_be_continue)
        }
        binding.descText.text = when (book.status) {
            2 -> context.getString(R.string.status_text_finished_desc)
            else -> context.getString(R.string.status_text_to_be_continue_desc)
        }
        if (lastPageBookInfo.isOriginalBook == 1) {
            //如果是原创书的话显示关注

            binding.authorFollow.visibility = VISIBLE
            // followStatus 1 shows the followed icon and label. Any other value shows the follow
            // ones.
            binding.followIcon.setImageResource(if (lastPageBookInfo.followStatus == 1) R.drawable.ic_end_book_followed else R.drawable.ic_end_book_follow)
            binding.followText.text = if (lastPageBookInfo.followStatus == 1) context.getString(R.string.profile_followed) else context.getString(R.string.profile_follow)
            // A tap only invokes listener and changes no follow state here. The icon and label
            // stay as they are until updateStatus runs again with new data.
            binding.authorFollow.setOnClickListener {
                listener?.invoke()
            }
        } else {
            binding.authorFollow.visibility = GONE
        }
    }
}
