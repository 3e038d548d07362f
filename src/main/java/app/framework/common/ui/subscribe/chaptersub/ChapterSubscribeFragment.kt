/*
 * Shows one book's unlocks as a paged list with pull-to-refresh and load-more. The ViewModel,
 * built for the book_id argument, publishes each page with its starting offset. The fragment takes
 * these pages on the main thread, drops the ones that no longer fit the list, and passes the rest
 * to showPage. A batch row opens that batch's log.
 */
package app.framework.common.ui.subscribe.chaptersub

import s1.ActionClickListener
import app.framework.common.ui.exclusive.ExclusiveRefreshListener
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.subscribe.batchsubscribeLog.BatchSubscribeLogActivity
import app.framework.common.ui.subscribe.showPage
import app.framework.common.widgets.DefaultStateHelper
import app.model.CostDetail
import app.ui.binding.BatchSubscribeLogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers

/** One book's unlocks (int argument book_id); a batch unlock's row opens the chapters it unlocked. */
class ChapterSubscribeFragment : BaseFragment() {
    /**
     * Falls back to 0 when the argument is missing, and is read once, when the ViewModel is first
     * built.
     */
    private val bookId by lazy { arguments?.getInt("book_id") ?: 0 }
    val viewModel: ChapterSubscribeViewModel by lazy {
        // The factory runs only the first time for this fragment, and the ViewModel's init already
        // requests offset 0.
        ViewModelProvider(this, ChapterSubscribeViewModel.Factory(bookId)).get(ChapterSubscribeViewModel::class.java)
    }
    val adapter = ChapterSubscribeAdapter()
    lateinit var mStateHelper: DefaultStateHelper

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BatchSubscribeLogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as BatchSubscribeLogBinding
        binding.toolbar.title = getString(R.string.my_unlocked_title)
        binding.toolbar.setNavigationOnClickListener(ActionClickListener(this, 23))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The pull starts only when the list is scrolled to its top.
        binding.swipeRefresh.setScollUpChild(binding.recyclerView)
        binding.swipeRefresh.setOnRefreshListener(ExclusiveRefreshListener(this, 3))
        // The next page starts at the row count, so 20 rows shown ask from offset 20, which still
        // matches the list when the page arrives.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.requestPage(adapter.data.size) }
        adapter.setOnItemClickListener { _, _, position ->
            val detail = adapter.data[position]
            // Only batch rows open anything, and the row's own id is passed as batch_id.
            if (detail.batch) {
                startActivity(
                    Intent(requireContext(), BatchSubscribeLogActivity::class.java)
                        .putExtra("book_id", detail.bookId).putExtra("batch_id", detail.id)
                )
            }
        }
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            // Once the view's lifecycle ends, the helper lets go of the layout, so late pages
            // change nothing.
            setLifecycleOwner(viewLifecycleOwner)
            setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.ViewClickListener(this@ChapterSubscribeFragment, 21))
            showLoading()
        }
        // The subject replays its last page to each new subscriber. After the view is rebuilt, a
        // page at offset 20 meets an empty list: 20 is neither 0 nor 0, so the first page is
        // requested again. Over a filled list, a stale page only switches to the content state.
        compositeDisposable.add(viewModel.pageSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { (offset, page) ->
            if (offset != 0 && offset != adapter.data.size) {
                if (adapter.data.isEmpty()) viewModel.requestPage(0) else mStateHelper.showContent()
                return@subscribe
            }
            showPage(binding, adapter, mStateHelper, offset, page)
        })
    }

    class ChapterSubscribeAdapter : BaseQuickAdapter<CostDetail, BaseViewHolder>(R.layout.item_chapter_subscribe), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CostDetail) {
            holder.setText(R.id.chapter_subscribe_title, item.chapterTitle)
            holder.setText(R.id.chapter_subscribe_cost, context.getString(R.string.subscribe_record_cost, item.coin, item.premium))
            // Hidden as GONE when false, and it is set on every bind, so a recycled row never
            // keeps another row's marker.
            holder.getView<View>(R.id.chapter_subscribe_batch).isVisible = item.batch
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
