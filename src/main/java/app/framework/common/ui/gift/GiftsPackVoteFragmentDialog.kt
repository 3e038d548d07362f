package app.framework.common.ui.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment

/**
 * The gift-pack and vote dialog, with only what the end page calls (the book detail issue owns it):
 * it shows the book's gifts (GiftDialogFragment) and tells its callback of a gift sent.
 */
class GiftsPackVoteFragmentDialog : DialogFragment(), GiftCallback {

    private var callback: GiftDialogCallback? = null

    fun setCallback(callback: GiftDialogCallback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(view.id, GiftDialogFragment.newInstance(requireArguments().getInt("book_id"))).commit()
        }
    }

    override fun onGiftSent(gid: Int) {
        callback?.showGiftSuccess(gid)
        dismiss()
    }

    override fun showGiftMessage(message: String?) {
        callback?.showGiftMessage(message ?: "")
    }

    override fun onVoteTicketGiftSent(voteTicket: String?) {
        callback?.showVoteTicketSuccess(voteTicket ?: "")
    }

    companion object {
        /** tab 2 opens at the vote. */
        fun instance(bookId: Int, source: String, showGiftPack: Boolean, tab: Int = 1) = GiftsPackVoteFragmentDialog().apply {
            arguments = Bundle().apply {
                putInt("book_id", bookId)
                putString("source", source)
                putBoolean("show_gift_pack", showGiftPack)
                putInt("tab", tab)
            }
        }
    }
}
