package app.framework.common.ui.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.framework.common.injection.RepositoryProvider
import app.model.RewardItem
import com.meetstory.app.R
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * The gifts a reader can give the book, with the reader's coin balance. A gift worth more than the
 * balance is refused with a message; one within it goes to the page that opened the dialog
 * (its GiftCallback) and the dialog closes.
 */
class GiftDialogFragment : DialogFragment() {

    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }
    private val disposables = CompositeDisposable()
    private var balance = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view as LinearLayout
        disposables.add(
            Single.zip(
                RepositoryProvider.getBookRepository().getBookRewardList(bookId, 1),
                RepositoryProvider.getUserRepository().refreshBalance().onErrorReturnItem(0),
                BiFunction<List<RewardItem>, Int, Pair<List<RewardItem>, Int>> { items, coins -> items to coins }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (items, coins) ->
                    balance = coins
                    list.addView(TextView(requireContext()).apply { text = getString(R.string.gift_balance, coins) })
                    items.forEach { item -> list.addView(giftRow(item)) }
                }, { Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show() })
        )
    }

    private fun giftRow(item: RewardItem) = TextView(requireContext()).apply {
        text = getString(R.string.gift_item, item.desc, item.value, item.coin_name)
        setPadding(0, 24, 0, 24)
        setOnClickListener {
            if (balance >= item.value) {
                (parentFragment as? GiftCallback)?.onGiftSent(item.prize_id)
                dismiss()
            } else {
                Toast.makeText(requireContext(), R.string.insufficient_balance, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        fun newInstance(bookId: Int) = GiftDialogFragment().apply {
            arguments = Bundle().apply { putInt("book_id", bookId) }
        }
    }
}
