/*
 * Shows one channel's recommend sections in a HomeController on a 12-span grid and appends more
 * books as the list scrolls. recommendSubject sets the toolbar title and either the sections or
 * the empty or error view. moreRecommendsSubject feeds the load-more listener and the footer.
 * fetchMoreData marks a load as running, shows the loading footer and asks the view model for
 * more. Each reply clears that mark; an Empty reply also tells the listener there is no more data
 * and shows the ended footer.
 */
package app.framework.common.ui.home.channel

import app.framework.common.ui.bookdetail.BookDetailActivity
import s1.ActionClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.exclusive.ExclusiveRefreshListener
import app.framework.common.ui.home.HomeController
import app.framework.common.ui.home.ItemSensorData
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.widgets.DefaultStateHelper
import com.meetstory.app.R
import databinding.FragmentChannelRecommendBinding
import errors.ErrorFormatter
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceState

/**
 * The recommends of one channel (argument channel_id): its sections, then more books as the list
 * scrolls; pull to refresh starts again, the error view's retry loads again.
 */
class ChannelRecommendFragment : BaseFragment() {

    /**
     * A missing argument gives an empty id rather than null.
     */
    val channelId: String by lazy { arguments?.getString("channel_id").orEmpty() }
    val viewModel: ChannelRecommendViewModel by lazy {
        // Factory passes the channel id into the view model, which ViewModelProvider keeps for
        // this fragment.
        ViewModelProvider(this, ChannelRecommendViewModel.Factory(channelId)).get(ChannelRecommendViewModel::class.java)
    }
    /**
     * Held by the fragment rather than the view, so its sections and extra books survive a view
     * rebuild and adapter.itemCount reflects what is already shown.
     */
    val controller = HomeController("channel")
    lateinit var mStateHelper: DefaultStateHelper
    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    override val binding: FragmentChannelRecommendBinding
        get() = mBinding as FragmentChannelRecommendBinding

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        FragmentChannelRecommendBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        binding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong), ActionClickListener(this@ChannelRecommendFragment, 11))
        }
        controller.setOnEpoxyItemClickedListener(object : EpoxyOnItemClickListener {
            override fun onClick(type: Int, data: Any?, extra: String?, sensorData: ItemSensorData?) {
                if (type != 1 || data !is Pair<*, *>) return
                BookDetailActivity.openLink(requireContext(), data.first.toString(), "channel")
            }
        })
        // The manager must use the controller's spanSizeLookup; GridLayoutManager's default gives
        // every model one of the 12 spans.
        val layoutManager = GridLayoutManager(requireContext(), 12).apply { spanSizeLookup = controller.spanSizeLookup }
        loadMoreListener = object : LoadMoreRecyclerViewScrollListener(layoutManager) {
            override fun fetchMoreData() {
                // Marks a load as running; every moreRecommendsSubject reply sets the mark back to
                // false.
                setIsLoadMore(true)
                controller.showLoadMore()
                viewModel.requestMoreRecommends()
            }
        }
        binding.recyclerView.apply {
            // As on the home feed: no item animations, so a refresh lays out no removed rows
            // (their adapter position is gone, which the item decoration reads).
            itemAnimator = null
            this.layoutManager = layoutManager
            adapter = controller.adapter
            addItemDecoration(ChannelItemDecoration())
            addOnScrollListener(loadMoreListener)
        }
        binding.refreshLayout.setOnRefreshListener(ExclusiveRefreshListener(this, 1))
        bindDisposable {
            viewModel.recommendSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The refresh spinner stops on every reply, whether data or error.
                binding.refreshLayout.isRefreshing = false
                val state = it.state
                val data = it.data
                if (state is ResourceState.ErrorInfo) {
                    val message = ErrorFormatter.formatMessage(requireContext(), state.code, state.message)
                    // The helper is also told whether the adapter already holds models (itemCount
                    // > 0).
                    mStateHelper.showError(message, controller.adapter.itemCount > 0)
                } else if (data != null) {
                    binding.toolbar.title = data.title
                    if (data.recommends.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                    // setHomePage also drops books added by earlier loads, so paging starts over
                    // after a refresh.
                    controller.setHomePage(data.recommends)
                }
            }
        }
        bindDisposable {
            viewModel.moreRecommendsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                loadMoreListener.setIsLoadMore(false)
                when {
                    it.state == ResourceState.Empty -> {
                        // Empty ends paging: the listener learns there is no more data and the
                        // footer reads ended.
                        loadMoreListener.setHasMoreData(false)
                        controller.showLoadMoreEnded()
                    }
                    // Non-null data is appended, which also removes the loading footer; anything
                    // else, such as an error, shows the failed footer.
                    it.data != null -> controller.addMoreBooks(it.data!!)
                    else -> controller.showLoadMoreFailed()
                }
            }
        }
        // Loading is shown only while recommendSubject holds no value yet.
        if (viewModel.recommendSubject.value == null) mStateHelper.showLoading()
    }
}
