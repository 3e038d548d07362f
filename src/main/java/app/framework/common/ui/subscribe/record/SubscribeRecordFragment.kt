/*
 * Lists the books the user unlocked chapters of, paged, with pull-to-refresh and load-more. Pages
 * come from the ViewModel's subject with their starting offset. The main-thread handler drops
 * pages that no longer fit the list and passes the rest to showPage. A row opens that book's
 * unlocks unless it is a whole-book unlock, and the error view's retry reloads from the first
 * page.
 */
package app.framework.common.ui.subscribe.record

import app.framework.common.ui.home.RefreshDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseFragment
import app.framework.common.ui.subscribe.chaptersub.ChapterSubscribeActivity
import app.framework.common.ui.subscribe.showPage
import app.framework.common.widgets.DefaultStateHelper
import app.model.CostBook
import app.ui.binding.BatchSubscribeLogBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meetstory.app.R
import io.reactivex.android.schedulers.AndroidSchedulers

/** The books the user unlocked chapters of; a book's row opens its unlocks. */
class SubscribeRecordFragment : BaseFragment() {
    /**
     * Created on first use, which is the subscription below, and its init already loads offset 0.
     */
    val viewModel: SubscribeRecordViewModel by lazy { ViewModelProvider(this).get(SubscribeRecordViewModel::class.java) }
    val adapter = SubscribeRecordAdapter()
    private lateinit var mStateHelper: DefaultStateHelper

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BatchSubscribeLogBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as BatchSubscribeLogBinding
        binding.toolbar.title = getString(R.string.my_unlocked_title)
        binding.toolbar.setNavigationOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 23))
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // The pull starts only when the list is at its top.
        binding.swipeRefresh.setScollUpChild(binding.recyclerView)
        binding.swipeRefresh.setOnRefreshListener(RefreshDispatcher(this, 2))
        // The next page starts at the row count, so 15 rows shown ask from offset 15.
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.loadMore(adapter.data.size) }
        // Whole-book unlocks have no chapter list to open.
        adapter.setOnItemClickListener { _, _, position ->
            val cost = adapter.data[position]
            if (!cost.entireSubscription) {
                startActivity(Intent(requireContext(), ChapterSubscribeActivity::class.java).putExtra("book_id", cost.bookId))
            }
        }
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            // Retry shows the loading state first, then asks for offset 0 again.
            setErrorView(getString(R.string.something_went_wrong)) {
                showLoading()
                viewModel.loadPage(0)
            }
            showLoading()
        }
        // A replayed or late page whose offset is neither 0 nor the row count is stale. With no
        // rows it triggers a fresh first page; otherwise it only returns to the content state.
        compositeDisposable.add(viewModel.pageSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { (offset, page) ->
            if (offset != 0 && offset != adapter.data.size) {
                if (adapter.data.isEmpty()) viewModel.loadPage(0) else mStateHelper.showContent()
                return@subscribe
            }
            showPage(binding, adapter, mStateHelper, offset, page)
        })
    }

    class SubscribeRecordAdapter : BaseQuickAdapter<CostBook, BaseViewHolder>(R.layout.item_subscribe_record), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CostBook) {
            holder.setText(R.id.subscribe_record_book_name, item.bookName)
            // A whole-book unlock shows a fixed label, while other books show their coin and
            // premium through the cost string.
            holder.setText(
                R.id.subscribe_record_cost,
                if (item.entireSubscription) context.getString(R.string.subscribe_record_whole_book)
                else context.getString(R.string.subscribe_record_cost, item.coin, item.premium)
            )
        }
    }
}
