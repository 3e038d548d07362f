/*
 * Shows one channel's feed, built by a `HomeController` in a 12-span grid. `ExclusiveViewModel`,
 * keyed by channel_id, fills `homeDataSubject` with the page sections and `recommendSubject` with
 * further books. The fragment maps their states onto the status layout and the controller.
 * `loadMore` marks loading, shows the controller's loading row and asks for more books, and
 * `recommendSubject` clears the mark and appends, ends or fails. Refresh, item clicks, model
 * builds and scrolls are handled by listener classes given this fragment. An
 * `EpoxyVisibilityTracker` follows the list while the view exists.
 */
package app.framework.common.ui.exclusive

import s1.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.HomeItemDecoration
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.meetstory.app.R
import databinding.FragmentExclusiveBinding
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * One channel's page in the discover pager (argument channel_id): its sections, more books as the
 * list scrolls, pull to refresh, and the title bar fading out as the list scrolls down.
 */
class ExclusiveFragment : BaseFragment() {

    /**
     * A missing argument gives an empty id.
     */
    val channelId: String by lazy { arguments?.getString("channel_id").orEmpty() }
    val viewModel: ExclusiveViewModel by lazy {
        ViewModelProvider(this, ExclusiveViewModel.ViewModelFactory(channelId)).get(ExclusiveViewModel::class.java)
    }
    /**
     * These lateinit fields are set in `onViewCreated`, and reading them earlier throws.
     */
    lateinit var exclusiveController: HomeController
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
    lateinit var mStateHelper: DefaultStateHelper
    var totalScrollY = 0
    private val epoxyVisibilityTracker = EpoxyVisibilityTracker()
    /**
     * `onDestroyView` removes this from the list's queue, so a pending check never runs on a
     * torn-down view.
     */
    val runnable = Runnable { epoxyVisibilityTracker.requestVisibilityCheck() }

    override val binding: FragmentExclusiveBinding
        get() = mBinding as FragmentExclusiveBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentExclusiveBinding.inflate(inflater, container, false)

    /**
     * For channel id "12" this gives "channel_12", passed to the controller as its source page.
     */
    fun sourcePage(): String = "channel_$channelId"

    fun loadMore() {
        // Marks a load as running; every `recommendSubject` result clears it again.
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        viewModel.requestMoreRecommends()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), ActionClickListener(this@ExclusiveFragment, 6))
        }
        exclusiveController = HomeController(sourcePage())
        exclusiveController.setOnEpoxyItemClickedListener(ExclusiveItemClickListener(this))
        exclusiveController.addModelBuildListener(ExclusiveModelBuiltListener(this))
        // Twelve spans; the controller's `spanSizeLookup` gives each model its width.
        val layoutManager = GridLayoutManager(requireContext(), 12).apply { spanSizeLookup = exclusiveController.spanSizeLookup }
        loadMoreListener = ExclusiveLoadMoreListener(this, layoutManager)
        binding.contentRv.apply {
            // As on the home feed: no item animations, so a refresh lays out no removed rows
            // (their adapter position is gone, which the item decoration reads).
            itemAnimator = null
            this.layoutManager = layoutManager
            adapter = exclusiveController.adapter
            addItemDecoration(HomeItemDecoration())
            addOnScrollListener(loadMoreListener)
            addOnScrollListener(ExclusiveScrollListener(this@ExclusiveFragment))
        }
        epoxyVisibilityTracker.attach(binding.contentRv)
        binding.refreshLayout.setOnRefreshListener(ExclusiveRefreshListener(this, 0))
        bindDisposable {
            viewModel.homeDataSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Any result, error included, ends the pull-to-refresh spinner.
                binding.refreshLayout.isRefreshing = false
                val state = it.state
                val list = it.data
                if (state is ResourceState.ErrorInfo) {
                    val message = ErrorFormatter.formatMessage(requireContext(), state.code, state.message)
                    // The second argument says whether rows are already on screen.
                    mStateHelper.showError(message, exclusiveController.adapter.itemCount > 0)
                } else if (list != null) {
                    if (list.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                    exclusiveController.setHomePage(list)
                }
            }
        }
        bindDisposable {
            viewModel.recommendSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                loadMoreListener.setIsLoadMore(false)
                val books = it.data
                when {
                    // Empty ends paging: the listener is told there is no more data and the footer
                    // shows the end.
                    it.state == ResourceState.Empty -> {
                        loadMoreListener.setHasMoreData(false)
                        exclusiveController.showLoadMoreEnded()
                    }
                    // Appends the page's books to the feed.
                    books != null -> exclusiveController.addMoreBooks(books.list)
                    else -> exclusiveController.showLoadMoreFailed()
                }
            }
        }
        // `homeDataSubject` keeps its value, so a rebuilt view shows the content directly with no
        // loading state.
        if (viewModel.homeDataSubject.value == null) mStateHelper.showLoading()
    }

    override fun onDestroyView() {
        // Detach and remove callbacks before the base class tears the view down.
        epoxyVisibilityTracker.detach(binding.contentRv)
        binding.contentRv.removeCallbacks(runnable)
        super.onDestroyView()
    }

    companion object {
        fun newInstance(channelId: String) = ExclusiveFragment().apply {
            arguments = Bundle().apply { putString("channel_id", channelId) }
        }
    }
}
