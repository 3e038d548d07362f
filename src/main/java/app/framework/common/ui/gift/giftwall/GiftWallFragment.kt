package app.framework.common.ui.gift.giftwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.FunctionAdapter
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.gift.RewardViewModel
import app.model.RewardItem
import callback.BooleanCallback
import app.ui.binding.GiftListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The gift wall of a book (book_id): its gifts, from an offset on (load again from 0, the next
 * ones as the list asks for more). Only the merged handlers name it (back, retry, load more);
 * nothing opens it.
 */
class GiftWallFragment : Fragment() {

    val viewModel: GiftWallViewModel by lazy {
        ViewModelProvider(this, GiftWallViewModel.Factory(requireArguments().getInt("book_id")))
            .get(GiftWallViewModel::class.java)
    }

    private val adapter = GiftWallAdapter()
    private val disposables = CompositeDisposable()

    fun viewModel() = viewModel

    fun giftAdapter(): BaseQuickAdapter<RewardItem, BaseViewHolder> = adapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.gift_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = GiftListBinding.bind(view)
        binding.giftList.layoutManager = LinearLayoutManager(requireContext())
        binding.giftList.adapter = adapter
        // Through the merged adapter's kind 14 (the gift wall's pages).
        disposables.add(viewModel.gifts.observeOn(AndroidSchedulers.mainThread()).subscribe(FunctionAdapter(BooleanCallback { value ->
            @Suppress("UNCHECKED_CAST") val pair = value as Pair<Int, List<RewardItem>>
            val (offset, page) = pair
            if (offset == 0) adapter.setList(page) else adapter.addData(page)
        }, 14)))
        viewModel.load(0)
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object
}

/** The book's gifts from an offset: the offset and the gifts from it on. */
class GiftWallViewModel(private val bookId: Int) : ViewModel() {
    val gifts: PublishSubject<Pair<Int, List<RewardItem>>> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    fun load(offset: Int) {
        disposables.add(
            RepositoryProvider.getBookRepository().getBookRewardList(bookId, RewardViewModel.TYPE_GIFT)
                .subscribeOn(Schedulers.io())
                .subscribe({ gifts.onNext(offset to it.drop(offset)) }, {})
        )
    }

    fun loadGifts(offset: Int) = load(offset)

    override fun onCleared() {
        disposables.dispose()
    }

    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = GiftWallViewModel(bookId) as T
    }
}

/** A gift of the wall: its name and price. */
class GiftWallAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(android.R.layout.simple_list_item_2) {
    override fun convert(holder: BaseViewHolder, item: RewardItem) {
        holder.setText(android.R.id.text1, item.desc)
        holder.setText(android.R.id.text2, "${item.value} ${item.coin_name}")
    }
}
