/*
 * Shows the home feed as an Epoxy grid with pull-to-refresh, a layout for loading, empty and error
 * states, and paged loading of extra recommendations. Data comes from two HomeViewModel subjects:
 * the page subject fills the controller, or starts a load of more recommendations when the page is
 * empty; the more-recommends subject appends books and updates the load-more footer and the scroll
 * listener's flags. Book and banner visibility goes from the Epoxy visibility tracker to the
 * analytics view model, but only while the fragment is resumed. onViewCreated must run before
 * loadMoreRecommends, because it sets up the lateinit controller and scroll listener.
 */
package app.framework.common.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseFragment
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.jakewharton.rxbinding3.view.clicks
import com.meetstory.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import databinding.HomeFragBinding
import errors.ErrorFormatter
import group.deny.app.util.ViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import resource.ResourceState
import statusbar.StatusBarUtils
import toast.ToastUtils
import java.util.concurrent.TimeUnit

class HomeFragment : BaseFragment(), ScreenAutoTracker {

    // 1 while less than a day has passed since the first launch, else 0
    private val newUser by lazy {
        // Worked case: an hour after the first launch, now < lastTime + 86,400,000 gives 1; at
        // 90,000,000 ms it gives 0. The lazy value is fixed for the life of this fragment
        // instance.
        val lastTime = ViewUtils.getFirstLaunchTime(requireContext())
        val now = System.currentTimeMillis()
        if (now < lastTime + 86_400_000) 1 else 0
    }

    /** The page's view model under the name the retry of the bookdetail ClickDispatcher (kind 6) uses. */
    val homeViewModel: HomeViewModel get() = mViewModel

    /**
     * The factory is used only when the provider creates the view model, so the newUser value read
     * at that moment stays with it across configuration changes.
     */
    private val mViewModel: HomeViewModel by lazy {
        ViewModelProvider(
            this,
            HomeViewModel.Factory(newUser)
        ).get(HomeViewModel::class.java)
    }
    private val saViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }
    /**
     * Scoped to the activity, so this instance is shared with the activity's other fragments and
     * carries the navigation position stream.
     */
    private val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            MainViewModel.Factory()
        ).get(MainViewModel::class.java)
    }
    private val epoxyVisibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }
    lateinit var homeController: HomeController
    var modelBuildListener: HomeVisibilityCallback? = null
    val runnable: Runnable by lazy { RemoveListenerRunnable(this@HomeFragment) }
    /**
     * Set back to 0 whenever the list jumps to the top, so it must stay in step with the list's
     * real scroll position.
     */
    var scrollOffset = 0
    lateinit var mStateHelper: DefaultStateHelper

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return HomeFragBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtils.setLightStatusBar(requireActivity().window, false)
        // The tracker is attached here and detached in onPause, so impressions are reported only
        // while the page is resumed.
        epoxyVisibilityTracker.attach(binding.homePageList)
        // Runs once before the next draw and then removes itself, so visibility states are cleared
        // and measured again each time the page returns.
        OneShotPreDrawListener.add(binding.root, ScrollRefreshRunnable(binding.root, this@HomeFragment))
    }

    override fun onPause() {
        super.onPause()
        epoxyVisibilityTracker.detach(binding.homePageList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The error view's retry calls refresh, which sends a new state down the page subject
        // handled below.
        mStateHelper = DefaultStateHelper(binding.statusLayout).apply {
            setLifecycleOwner(viewLifecycleOwner)
            setEmptyView(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorView(getString(R.string.something_went_wrong)) {
                mViewModel.refresh()
            }
        }
        binding.refreshLayout.apply {
            setScollUpChild(binding.homePageList)
        }
        // A partial impression counts once at least 75 of 100 percent of an item shows.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        HomeController("home").apply {
            setOnEpoxyItemClickedListener(HomeItemClickListener(this@HomeFragment))
            setOnBookItemVisibleChangeListener { visible, sensorData ->
                saViewModel.trackBookVisibility(visible, "home", sensorData)
            }
            setOnBookItemFullVisibleChangeListener { recommendId, visible, position ->
                saViewModel.trackBookFullVisibility(visible, recommendId, "home", position)
            }
            setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, visible, eventId, groupId ->
                saViewModel.trackBannerVisibility(
                    bannerType,
                    bannerId,
                    bannerPosition,
                    visible,
                    eventId,
                    groupId
                )
            }
        }.also {
            homeController = it
        }
        modelBuildListener = HomeVisibilityCallback(this)
        homeController.addModelBuildListener(modelBuildListener)
        binding.homePageList.apply {
            itemAnimator = null
            // Epoxy waits 1 ms before removing the adapter when the list detaches.
            setDelayMsWhenRemovingAdapterOnDetach(1)
            layoutManager =
                GridLayoutManager(requireContext(), 12).apply {
                    spanSizeLookup = homeController.spanSizeLookup
                }
            adapter = homeController.adapter
            addItemDecoration(HomeItemDecoration())
        }
        // The listener pages through the list's own layout manager, which is set just above.
        loadMoreListener =
            HomeLoadMoreScrollListener(
                this@HomeFragment,
                binding.homePageList.layoutManager ?: GridLayoutManager(requireContext(), 6)
            ).also {
                binding.homePageList.addOnScrollListener(it)
            }
        binding.refreshLayout.setOnRefreshListener(RefreshDispatcher(this, 0))
        binding.homePageList.addOnScrollListener(HomeToolbarScrollListener(this@HomeFragment))
        bindDisposable {
            // Tapping the close button hides the rewards bar for as long as this view exists.
            binding.homePageRewardsClose.clicks().subscribe {
                binding.homePageRewards.visibility = View.GONE
            }
        }
        // hide() lets the fragment only observe the subject. Views are touched on the main thread.
        val d = mViewModel.homePageSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val status = it.state) {
                    ResourceState.Success -> {
                        binding.refreshLayout.isRefreshing = false
                        val list = it.data
                        if (list != null) {
                            if (list.isEmpty()) {
                                // An empty page does not clear the controller; it fetches extra
                                // recommendations instead, and content is still shown.
                                loadMoreRecommends()
                            } else {
                                homeController.setHomePage(list)
                            }
                            mStateHelper.showContent()
                        }
                    }
                    ResourceState.Loading -> {
                        mStateHelper.showLoading()
                    }
                    is ResourceState.Error -> {
                        binding.refreshLayout.isRefreshing = false
                        val message = ErrorFormatter.formatMessage(requireContext(), status.code, status.desc)
                        // The full-screen error appears only when nothing is displayed; otherwise
                        // a toast keeps the existing content visible.
                        if (homeController.adapter.itemCount == 0) {
                            mStateHelper.setErrorText(message)
                            mStateHelper.showError()
                        } else {
                            ToastUtils.showToast(requireContext(), message)
                        }
                    }
                }
            }
            .subscribe()
        val d2 = mViewModel.moreRecommendsSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Cleared first on every result, so scrolling can ask for the next page again;
                // Loading and other states change nothing else.
                loadMoreListener.setIsLoadMore(false)
                when (it.state) {
                    ResourceState.Success -> {
                        it.data?.let { books ->
                            homeController.addMoreBooks(books)
                        }
                    }
                    ResourceState.Empty -> {
                        // Empty means the end of the data, so the scroll listener stops asking for
                        // more.
                        loadMoreListener.setHasMoreData(false)
                        homeController.showLoadMoreEnded()
                    }
                    is ResourceState.Error -> {
                        homeController.showLoadMoreFailed()
                    }
                }
            }
            .subscribe()
        // Notifications are received but not acted on here
        val d3 = mainViewModel
            .badgeObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
        // debounce passes a position only after it has stayed unchanged for 1000 ms; taps on 1 and
        // then 2 within a second emit only 2.
        val d4 =
            mainViewModel
                .positionObservable()
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Navigation item 1 resets the list to the top
                    if (it == 1) {
                        scrollOffset = 0
                        binding.homePageList.scrollToPosition(0)
                        // mutate() gives the background its own state, so setting alpha 255 (fully
                        // opaque) does not alter other users of the same drawable.
                        binding.homePageList.background.mutate().alpha = 255
                    }
                }
                .subscribe()
        // All four stream subscriptions join the fragment's shared disposable.
        compositeDisposable.addAll(d, d3, d2, d4)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The controller outlives the view, so its callbacks are dropped here and none fire into a
        // destroyed view.
        mStateHelper.retryListener = null
        homeController.setOnBookItemVisibleChangeListener(null)
        homeController.setOnBannerVisibleChangeListener(null)
        homeController.setOnBookItemFullVisibleChangeListener(null)
        homeController.setOnEpoxyItemClickedListener(null)
    }

    override val binding: HomeFragBinding
        get() = mBinding as HomeFragBinding

    lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener

    val viewModel: HomeViewModel
        get() = mViewModel

    fun loadMoreRecommends() {
        // Marks a load as in progress until moreRecommendsSubject answers, then shows the footer
        // and asks for books based on how many extra books are already shown.
        loadMoreListener.setIsLoadMore(true)
        homeController.showLoadMore()
        mViewModel.requestMoreRecommends(homeController.getMoreBooksSize())
    }

    override fun getTrackProperties(): JSONObject {
        // The escaped dollar yields the literal key "$title" in the properties sent with the
        // screen view.
        return JSONObject().put("\$title", "home")
    }

    override fun getScreenUrl(): String {
        return "home"
    }

    private class RemoveListenerRunnable(private val fragment: HomeFragment) : Runnable {
        /**
         * Does nothing when the fragment is detached or hidden. Otherwise it resets visibility,
         * and the controller stops calling modelBuildListener on later builds.
         */
        override fun run() {
            if (!fragment.isDetached && fragment.isVisible) {
                fragment.epoxyVisibilityTracker.clearVisibilityStates()
                fragment.epoxyVisibilityTracker.requestVisibilityCheck()
                fragment.homeController.removeModelBuildListener(fragment.modelBuildListener)
            }
        }
    }

    private class ScrollRefreshRunnable(
        private val view: View,
        private val fragment: HomeFragment
    ) : Runnable {
        override fun run() {
            // Clearing states before the check makes items already on screen count as newly
            // visible again.
            fragment.epoxyVisibilityTracker.clearVisibilityStates()
            fragment.epoxyVisibilityTracker.requestVisibilityCheck()
        }
    }

    /** Statics the merged adapters' kind cases read (they only load this class). */
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmField
        val companionId = 0
    }
}
