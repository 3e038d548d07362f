package app.framework.common.ads

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.AdsDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import toast.ToastUtils

/**
 * A headless fragment that starts ads for its host's pages: it gives AdManager its context, fetches the ad
 * configs (AdManager preloads from them as they are stored), reports configs and load states to the host's
 * AdStateView, and shows a page's cached rewarded or interstitial ad. A shown ad counts against the page's
 * show number; a closed or failed one is loaded again.
 */
class AdDelegateFragment : Fragment() {

    val adManager: AdManager = AdManager.instance
    private val positions: List<String> by lazy { arguments?.getStringArrayList(ARG_PAGES).orEmpty() }
    val viewModel: AdsDelegateViewModel by viewModels { AdsDelegateViewModel.Factory(positions) }
    private var adStateView: AdStateView? = null
    private val rewardedPages = mutableSetOf<String>()
    private val disposables = CompositeDisposable()

    fun setAdStateView(view: AdStateView) {
        adStateView = view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adManager.context = requireContext().applicationContext
        // AdManager's onCreate observes the stored configs again when the signed-in account changed.
        lifecycle.addObserver(adManager)
        val repository = RepositoryProvider.getAdsRepository() as AdsDataRepository
        disposables.add(repository.fetchAdsConfig().subscribeOn(Schedulers.io()).subscribe({}, {}))
        disposables.add(viewModel.adConfigSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { adStateView?.setShowNum(it.page, it.showNum) })
        disposables.add(viewModel.rewardSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe { ToastUtils.showToast(requireContext(), it.msg) })
        adManager.initialized.observe(this, SingleObserverAdapter { ready: Any? ->
            if (ready == true) adStateView?.onAdsLoaded(adManager.adConfigs)
        })
        adManager.rewardedLoadingState.observe(this, SwitchingObserver({ state: Any? ->
            adStateView?.onLoadingStateChanged(state as LoadingState)
        }, 0))
        adManager.bannerLoadingState.observe(this, MenuSwitchingObserver({ state: Any? ->
            adStateView?.onAdStateUpdated(state as LoadingState)
        }, 0))
    }

    /**
     * Shows the page's loaded rewarded or interstitial ad and records the show; with none loaded the page
     * goes on without it (onAdRemoved).
     */
    fun showAd(page: String) {
        val activity = activity ?: return
        when (val ad = adManager.consumeAdByPage2(page, true)) {
            is CachedAd.RewardedAdEntry -> ad.rewardedAd?.apply {
                setFullScreenContentCallback(AdFragmentCallback(this@AdDelegateFragment, page))
                show(activity, RewardEarnedListener(page, this@AdDelegateFragment, null))
            }
            is CachedAd.InterstitialAdEntry -> ad.interstitialAd?.apply {
                setFullScreenContentCallback(AdFragmentRetryCallback(this@AdDelegateFragment, page))
                show(activity)
            }
            else -> {
                adStateView?.onAdRemoved(page)
                return
            }
        }
        viewModel.decrementAdConfigShowNum(page)
    }

    /** The user watched the page's rewarded ad to its end. */
    fun markRewarded(page: String) {
        rewardedPages.add(page)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(adManager)
        disposables.dispose()
    }

    companion object Companion {
        private const val ARG_PAGES = "ad_pages"

        @JvmField
        val companion: Companion = this

        fun newInstance(pages: Set<String>) = AdDelegateFragment().apply {
            arguments = Bundle().apply { putStringArrayList(ARG_PAGES, ArrayList(pages)) }
        }

        /** The page's ad closed or failed to show: the host is told, and the page's next ad loads. */
        fun retryLoadAd(fragment: AdDelegateFragment, page: String) {
            fragment.adStateView?.onAdRemoved(page)
            fragment.adManager.consumeAdByPage2(page, false)
        }
    }
}
