package app.framework.common.ui.gift.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.ui.comment.CommentCallbackHandler
import app.framework.common.ui.gift.RewardViewModel
import app.model.RewardItem
import app.ui.binding.ReaderBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The reward (gift) picker of a book (book_id): the gifts and the coin balance; tapping a gift
 * chooses it (CommentCallbackHandler). Only the merged adapters name it; nothing opens it.
 */
class RewardFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0
        const val CLASS_INIT = 0
    }

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ReaderBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding as ReaderBinding
        binding.rewardList.layoutManager = LinearLayoutManager(requireContext())
        binding.rewardList.adapter = rewardAdapter
        rewardAdapter.setOnItemChildClickListener(CommentCallbackHandler(this))
        val viewModel = ViewModelProvider(this, RewardViewModel.Factory(requireArguments().getInt("book_id")))
            .get(RewardViewModel::class.java)
        disposables.add(viewModel.rewards.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { result ->
            val (items, left) = result.data ?: return@subscribe
            balance = left
            rewardAdapter.setList(items)
        })
        viewModel.load(RewardViewModel.TYPE_GIFT)
    }

    override fun onDestroyView() {
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    /** The gift tapped last, as the merged reward handler (CommentCallbackHandler) sets it. */
    @JvmField
    var selectedPosition = -1

    /** The coins the reader has, from the last load. */
    @JvmField
    var balance = 0

    /** The page's views (a ReaderBinding) while it has a view. */
    @JvmField
    var binding: ViewBinding? = null

    /** The gift rows. */
    val rewardAdapter = RewardAdapter()

    /** The gifts shown, in row order. */
    val rewardItems: List<RewardItem>
        get() = rewardAdapter.data
}

/** A gift row (name and price); the chosen one shows selected. */
class RewardAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(android.R.layout.simple_list_item_2) {
    init {
        addChildClickViewIds(android.R.id.text1, android.R.id.text2)
    }

    override fun convert(holder: BaseViewHolder, item: RewardItem) {
        holder.setText(android.R.id.text1, item.desc)
        holder.setText(android.R.id.text2, "${item.value} ${item.coin_name}")
        holder.itemView.setBackgroundColor(
            if (holder.bindingAdapterPosition == selectedPosition) ContextCompat.getColor(context, R.color.detail_tag_bg) else 0
        )
    }

    /** The gift tapped last, as the merged reward handler (CommentCallbackHandler) sets it. */
    @JvmField
    var selectedPosition = -1
}
