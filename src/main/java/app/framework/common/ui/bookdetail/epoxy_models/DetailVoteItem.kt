/*
 * Frame view for the vote-ticket layout, holding a NewBook and two callback slots for callers to
 * fill. The layout is inflated and added only when binding is first read, so the view stays empty
 * until something reads it.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.meetstory.app.R
import app.model.NewBook
import app.ui.binding.BookDetailItemVoteTicketBinding

class DetailVoteItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {
    lateinit var bookExtension: NewBook
    var listenerVoteTicket: (() -> Unit)? = null
    var listenerLookVote: (() -> Unit)? = null
    private val binding: BookDetailItemVoteTicketBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.book_detail_item_vote_ticket, this, false)
        addView(view)
        BookDetailItemVoteTicketBinding.bind(view)
    }
}
