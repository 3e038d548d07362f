/*
 * Shows the chapters unlocked in one batch as a paged list. The ViewModel loads the first page
 * itself, and this fragment asks for more: pull-to-refresh loads from offset 0 and load-more loads
 * from the current row count. Each Success replaces the rows during a refresh and appends them
 * otherwise. An empty page marks the end of the list, or shows the empty view when there are no
 * rows yet.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.bindToRecyclerView
import com.chad.library.adapter.base.disableLoadMoreIfNotFullPage
import com.chad.library.adapter.base.loadMoreComplete
import com.chad.library.adapter.base.loadMoreEnd
import com.chad.library.adapter.base.setOnLoadMoreListener
import app.framework.common.BaseFragment
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.BatchSubscribeLogBinding
import com.meetstory.app.R
import ui.DimenUtils
import statusbar.StatusBarUtils
import decoration.SpaceItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import network.NetworkConstants
import resource.ResourceState

class BatchSubscribeLogFragment : BaseFragment() {
    /**
     * These keys match what the hosting activity writes. A missing argument falls back to 0, the
     * same default the activity uses.
     */
    private val bookId: Int by lazy {
        arguments?.getInt(BOOK_ID) ?: 0
    }
    private val batchId: Int by lazy {
        arguments?.getInt(BATCH_ID) ?: 0
    }

    /**
     * The factory scopes the ViewModel to this fragment, so the ids are read once and the
     * ViewModel, with its pending request and last state, outlives view recreation.
     */
    val viewModel: BatchSubscribeLogViewModel by lazy {
        ViewModelProvider(
            this,
            BatchSubscribeLogViewModel.ViewModelFactory(bookId, batchId)
        ).get(BatchSubscribeLogViewModel::class.java)
    }

    /**
     * Set in onViewCreated. Reading it before then, including through mStateHelper, throws.
     */
    private lateinit var stateHelper: DefaultStateHelper
    private val adapter: BatchSubscribeLogAdapter by lazy { BatchSubscribeLogAdapter() }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return BatchSubscribeLogBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.setLightStatusBar(requireActivity().window, true)
        val binding = binding as BatchSubscribeLogBinding
        binding.toolbar.title = getString(R.string.my_unlocked_title)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpaceItemDecoration(
                    DimenUtils.dpToPxFloat(8f).toInt(),
                    DimenUtils.dpToPxFloat(16f).toInt(),
                )
            )
            adapter = this@BatchSubscribeLogFragment.adapter
        }
        binding.swipeRefresh.setScollUpChild(binding.recyclerView)
        stateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setErrorView(getString(R.string.something_went_wrong), app.framework.common.ui.bookdetail.epoxy_models.DispatchingClickListener(this@BatchSubscribeLogFragment, 23))
        }
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        adapter.apply {
            bindToRecyclerView(binding.recyclerView)
            // Keeps the load-more footer from firing when the first page does not fill the screen.
            disableLoadMoreIfNotFullPage()

            binding.swipeRefresh.setOnRefreshListener {
                viewModel.listBatchSubscribeDetail(0)
            }

            // Continue after the records that are already loaded
            setOnLoadMoreListener({
                viewModel.listBatchSubscribeDetail(adapter.data.size)
            }, binding.recyclerView)
        }
        // The subject replays its latest state, so a recreated view receives the current result at
        // once without a new request.
        val disposable = viewModel.stateSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it.state) {
                ResourceState.Loading -> {
                    // The loading state is only shown while pulling to refresh
                    if (binding.swipeRefresh.isRefreshing) stateHelper.showLoading()
                }
                ResourceState.Success -> {
                    it.data?.let { list ->
                        adapter.loadMoreComplete()
                        // Example: with 20 rows shown, load-more asks for offset 20. An empty page
                        // then ends paging. An empty first page, with no rows yet, shows the empty
                        // view instead.
                        if (list.isEmpty()) {
                            if (adapter.data.size == 0) stateHelper.showEmpty()
                            else {
                                stateHelper.showContent()
                                adapter.loadMoreEnd()
                            }
                        } else {
                            stateHelper.showContent()
                            // isRefreshing is read here before it is reset below. A refresh
                            // replaces the old rows and any other load appends the page, so a
                            // refresh never doubles the list.
                            if (binding.swipeRefresh.isRefreshing) adapter.setNewData(list.toMutableList()) else adapter.addData(list)
                        }
                    } ?: run {
                        // A Success without data is treated as the end of the list.
                        adapter.loadMoreEnd()
                    }
                    binding.swipeRefresh.isRefreshing = false
                }
                is ResourceState.ErrorInfo -> {
                    // The ViewModel reports failures with code 0 and the throwable's message,
                    // which may be empty. NetworkConstants turns these into display text.
                    stateHelper.setErrorText(
                        NetworkConstants.getErrorMessage(
                            requireContext(),
                            it.state.code,
                            it.state.message
                        )
                    )
                    stateHelper.showError()
                    // Marks the pending load-more as failed so its footer can be retried.
                    adapter.loadMoreModule.loadMoreFail()
                    binding.swipeRefresh.isRefreshing = false
                }
            }
        }
        compositeDisposable.add(disposable)
    }

    companion object {
        /**
         * Shared keys: the activity reads them from its intent and writes them into these
         * arguments.
         */
        const val BOOK_ID = "book_id"
        const val BATCH_ID = "batch_id"
    }
    // The list's state view, as the merged dispatcher (epoxy_models/DispatchingClickListener 23) reads it.
    val mStateHelper get() = stateHelper
}
