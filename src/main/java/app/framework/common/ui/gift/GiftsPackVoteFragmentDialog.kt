/*
 * Runs a two-tab dialog whose state lives in three fields: type (the open tab), balance and
 * selected. onViewCreated reads the arguments, wires the tabs and the send button, and subscribes
 * to the view model's rewards and rewardResult streams. It then calls select, which loads the open
 * tab's rows. A rewards emission stores the balance and rebuilds the rows. send checks the chosen
 * row against that balance before asking the view model, and a taken result notifies whichever
 * callbacks are set and then dismisses.
 */
package app.framework.common.ui.gift

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.model.RewardItem
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import resource.ResourceState

/**
 * The gift pack (gifts paid in coins) and the vote tickets a signed-in reader gives a book. A row
 * worth more than the balance is refused with a message and the dialog stays; one within it goes
 * to the server, and once taken the page that opened the dialog hears of it and the dialog closes.
 */
class GiftsPackVoteFragmentDialog : DialogFragment() {

    /**
     * Read lazily, on the first use; requireArguments throws if the dialog was created without
     * arguments.
     */
    private val bookId by lazy { requireArguments().getInt("book_id") }
    private val showGiftPack by lazy { requireArguments().getBoolean("show_gift_pack") }
    /**
     * Picks the rows that are loaded, the balance label and the insufficient-funds message.
     */
    private var type = RewardViewModel.TYPE_GIFT
    /**
     * Coins on the gift tab and tickets on the vote tab, as given by the last load; it stays 0
     * until rows first arrive.
     */
    private var balance = 0
    /**
     * The tapped row. select resets it, so a row from the other tab can never be sent.
     */
    private var selected: RewardItem? = null
    /**
     * Both callbacks may be set, and each one is told of every result.
     */
    private var giftCallback: GiftCallback? = null
    private var dialogCallback: GiftDialogCallback? = null
    private val disposables = CompositeDisposable()
    private val viewModel by lazy {
        ViewModelProvider(this, RewardViewModel.Factory(bookId)).get(RewardViewModel::class.java)
    }

    fun setCallback(callback: GiftCallback) {
        giftCallback = callback
    }

    fun setCallback(callback: GiftDialogCallback) {
        dialogCallback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_gifts_pack_vote, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a gift pack, the vote tab is forced whatever type was asked for.
        type = requireArguments().getInt("type", RewardViewModel.TYPE_GIFT)
        if (!showGiftPack) type = RewardViewModel.TYPE_VOTE
        val gifts = view.findViewById<TextView>(R.id.gift_pack_tab_gifts)!!
        gifts.visibility = if (showGiftPack) View.VISIBLE else View.GONE
        gifts.setOnClickListener { select(RewardViewModel.TYPE_GIFT) }
        view.findViewById<View>(R.id.gift_pack_tab_votes)!!.setOnClickListener { select(RewardViewModel.TYPE_VOTE) }
        view.findViewById<View>(R.id.gift_pack_send)!!.setOnClickListener { send() }

        // rewards replays its latest value, so a recreated view gets the last rows at once. An
        // error only shows a toast and leaves the shown rows as they are.
        disposables.add(viewModel.rewards.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            val state = result.state
            if (state is ResourceState.Error) {
                Toast.makeText(requireContext(), state.desc.ifEmpty { getString(R.string.something_went_wrong) }, Toast.LENGTH_SHORT).show()
                return@subscribe
            }
            val (items, left) = result.data ?: return@subscribe
            balance = left
            showRows(items)
        })
        // rewardResult does not replay, so only sends made while this view is subscribed are
        // heard.
        disposables.add(viewModel.rewardResult.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            val state = result.state
            if (state is ResourceState.Error) {
                Toast.makeText(requireContext(), state.desc.ifEmpty { getString(R.string.something_went_wrong) }, Toast.LENGTH_SHORT).show()
                return@subscribe
            }
            val (prizeId, sentType) = result.data ?: return@subscribe
            if (sentType == RewardViewModel.TYPE_VOTE) {
                // For example, a selected row worth 5 reports "5"; with no selection it reports an
                // empty string.
                val tickets = selected?.value?.toString().orEmpty()
                giftCallback?.onVoteTicketGiftSent(tickets)
                dialogCallback?.showVoteTicketSuccess(tickets)
            } else {
                giftCallback?.onGiftSent(prizeId)
                dialogCallback?.showGiftSuccess(prizeId)
            }
            Toast.makeText(requireContext(), R.string.gift_pack_sent, Toast.LENGTH_SHORT).show()
            dismiss()
        })
        // Triggers the first load; until rows arrive, nothing can be selected.
        select(type)
    }

    /**
     * Every call reloads from the server, including a tap on the tab that is already open.
     */
    private fun select(newType: Int) {
        type = newType
        selected = null
        val accent = ContextCompat.getColor(requireContext(), R.color.colorAccent)
        val plain = ContextCompat.getColor(requireContext(), R.color.color_333333)
        requireView().findViewById<TextView>(R.id.gift_pack_tab_gifts)!!.setTextColor(if (type == RewardViewModel.TYPE_GIFT) accent else plain)
        requireView().findViewById<TextView>(R.id.gift_pack_tab_votes)!!.setTextColor(if (type == RewardViewModel.TYPE_VOTE) accent else plain)
        viewModel.load(type)
    }

    private fun showRows(items: List<RewardItem>) {
        val view = requireView()
        view.findViewById<TextView>(R.id.gift_pack_balance)!!.text =
            getString(if (type == RewardViewModel.TYPE_VOTE) R.string.gift_pack_tickets else R.string.gift_balance, balance)
        val list = view.findViewById<LinearLayout>(R.id.gift_pack_list)!!
        // Cleared first, so that switching tabs replaces the rows instead of appending them.
        list.removeAllViews()
        items.forEach { item ->
            list.addView(TextView(requireContext()).apply {
                text = getString(R.string.gift_item, item.desc, item.value, item.coin_name)
                setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                // setPadding takes pixels, not dp.
                setPadding(0, 24, 0, 24)
                setOnClickListener {
                    selected = item
                    // Clears every row before highlighting this one, so only one row ever looks
                    // chosen.
                    for (i in 0 until list.childCount) list.getChildAt(i).setBackgroundColor(Color.TRANSPARENT)
                    setBackgroundColor(ContextCompat.getColor(context, R.color.detail_tag_bg))
                }
            })
        }
    }

    private fun send() {
        val item = selected ?: return
        // For example, a balance of 10 refuses a row worth 20 but sends one worth exactly 10; the
        // dialog stays open on a refusal.
        if (balance < item.value) {
            val message = if (type == RewardViewModel.TYPE_VOTE) R.string.insufficient_tickets else R.string.insufficient_balance
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            return
        }
        viewModel.send(item.prize_id, type)
    }

    override fun onDestroyView() {
        // Stops the view updates once the view is gone; the view model and its loads outlive the
        // view.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** type: the tab it opens on, 1 the gift pack, 2 the vote tickets. */
        @JvmStatic
        fun newInstance(bookId: Int, source: String, showGiftPack: Boolean = false, type: Int = RewardViewModel.TYPE_GIFT) =
            GiftsPackVoteFragmentDialog().apply {
                // These keys are what the lazy fields and onViewCreated read back.
                arguments = Bundle().apply {
                    putInt("book_id", bookId)
                    putString("source", source)
                    putBoolean("show_gift_pack", showGiftPack)
                    putInt("type", type)
                }
            }

        /**
         * Builds exactly what newInstance builds.
         */
        @JvmStatic
        fun instance(bookId: Int, source: String, showGiftPack: Boolean = false, type: Int = RewardViewModel.TYPE_GIFT) =
            newInstance(bookId, source, showGiftPack, type)

        /** The companion, under the name the merged adapters read. */
        @JvmField
        val companion = this
    }
}
