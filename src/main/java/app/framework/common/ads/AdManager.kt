/*
 * Keeps per-placement ad entries and starts ad loads based on a stream of ad configurations. A
 * single shared manager subscribes to the repository's config flow. On each emission it rebuilds
 * the page-to-placement and page-to-config maps and starts loading for every config that is not
 * throttled. loadAd picks the ad format by page name and adds a pending CachedAd entry to the
 * placement's list before calling the SDK; the format-specific callbacks later fill that entry and
 * post loading states. consumeAdByPage2 hands out a loaded entry and starts a refill when the
 * placement's list runs empty.
 */
package app.framework.common.ads

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.framework.common.injection.RepositoryProvider
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.elritix.data.AdsDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.subscribers.LambdaSubscriber
import app.model.AdConfig

/**
 * Works as a lifecycle observer, but only onCreate does anything; the other lifecycle callbacks
 * are empty.
 */
class AdManager private constructor() : DefaultLifecycleObserver {
    private val adsRepository = RepositoryProvider.getAdsRepository() as AdsDataRepository
    /**
     * Must be set before interstitial, banner or rewarded loads, which read it without checking,
     * as lateinit access before assignment throws.
     */
    lateinit var context: Context
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private var adConfigSubscription: LambdaSubscriber<*>? = null
    /**
     * Maps a page name to the ad unit id of its config; rebuilt on every config emission, and the
     * last config wins for a duplicated page.
     */
    private val pageToPlacement = mutableMapOf<String, String>()
    /**
     * Holds entries per ad unit id, including ones still loading, so the size limits in loadAd
     * also count pending requests.
     */
    private val adsByPlacement = mutableMapOf<String, MutableList<CachedAd>>()
    private var adConfigList: List<AdConfig> = emptyList()
    val adConfigs: MutableMap<String, AdConfig> by lazy {
        mutableMapOf<String, AdConfig>()
    }
    /**
     * Store count seen when subscribing; it starts at 0, so onCreate subscribes only once the
     * count differs from 0.
     */
    private var configVersion = 0
    val initialized: MutableLiveData<Boolean> = MutableLiveData()
    val rewardedLoadingState: MutableLiveData<LoadingState> = MutableLiveData()
    val bannerLoadingState: MutableLiveData<LoadingState> = MutableLiveData()

    companion object {
        // One shared instance, created on first access under a lock.
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }

    override fun onCreate(owner: LifecycleOwner) {
        val v = RepositoryProvider.getStoreCount()
        if (v != configVersion) {
            configVersion = v
            // Resubscribing replaces the previous config subscription instead of adding a second
            // one.
            observeAdConfigsChange()
        }
    }

    fun loadAd(page: String, placement: String) {
        when (page) {
            "reader_fullscreen_native" -> {
                var list = adsByPlacement[placement] ?: mutableListOf()
                // The list is stored back into the map so the entry added below persists even when
                // the placement had no list yet.
                adsByPlacement[placement] = list
                list.removeAll { it.isExpired() }
                // After expired entries are dropped, up to three native entries are kept: with 2
                // left a third is added, with 3 left the call returns.
                if (list.size > 2) return
                val ad = CachedAd.NativeAdEntry(placement)
                // Added before the request starts, so a repeat call during loading already counts
                // it against the limit.
                list.add(ad)

                val nativeAdId = placement
                val videoOptionsBuilder = VideoOptions.Builder()
                videoOptionsBuilder.setStartMuted(true)
                val videoOptions = videoOptionsBuilder.build()
                // the loader is only built once a context has been set
                if (::context.isInitialized) {
                    val builder = AdLoader.Builder(context, nativeAdId)
                    builder.forNativeAd(NativeCallbacks(placement, ad))
                    builder.withAdListener(AdLoadListener(placement, this, ad))
                    builder.withNativeAdOptions(NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                    val adLoader = builder.build()
                    adLoader.loadAd(AdRequest.Builder().build())
                }
            }
            "h5_rewarded1", "h5_rewarded2", "h5_rewarded3", "h5_rewarded4", "h5_rewarded5",
            "h5_rewarded6", "h5_rewarded7", "h5_rewarded8", "h5_rewarded9", "h5_rewarded10",
            "check_in", "chapter_end" -> {
                loadRewardedAd(placement)
            }
            "h5_interstitial1", "h5_interstitial2", "h5_interstitial3", "h5_interstitial4",
            "h5_interstitial5", "h5_interstitial6", "h5_interstitial7", "h5_interstitial8",
            "h5_interstitial9", "h5_interstitial10", "plug_screen" -> {
                var list = adsByPlacement[placement] ?: mutableListOf()
                adsByPlacement[placement] = list
                list.removeAll { it.isExpired() }
                // Only one interstitial entry per placement, whether loaded or still pending.
                if (list.size > 0) return
                val ad = CachedAd.InterstitialAdEntry(placement)
                list.add(ad)

                val adRequest = AdRequest.Builder().build()
                InterstitialAd.load(context, placement, adRequest,
                    InterstitialAdListener(
                        placement,
                        ad
                    )
                )
            }
            "reader_bottom", "home_banner", "mine_banner", "bookshelf_banner" -> {
                var list = adsByPlacement[placement] ?: mutableListOf()
                adsByPlacement[placement] = list
                list.removeAll { it.isExpired() }
                if (list.size > 2) return
                val ad = CachedAd.BannerAdEntry(placement)
                list.add(ad)
                // Posts to the one banner state shared by every banner placement.
                bannerLoadingState.postValue(LoadingState.LOADING)
                val adView = AdView(context)
                val screenWidth = context.resources.displayMetrics.widthPixels
                // Converts the screen width from pixels to dp for the adaptive size, e.g. 1080 px
                // at density 2.625 gives 411.4, truncated to 411.
                val adWidth = screenWidth / context.resources.displayMetrics.density
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth.toInt())
                adView.setAdSize(adSize)
                adView.setAdUnitId(placement)
                adView.setAdListener(BannerAdListener(placement, ad, adView, this))
                adView.loadAd(AdRequest.Builder().build())
            }
            else -> {
                // other pages load the rewarded ad configured for them
                adConfigList.filter { it.page == page && it.advertisType == 2 }?.firstOrNull()?.let {
                    loadRewardedAd(it.id)
                }
            }
        }
    }

    /**
     * Returns a loaded entry for the page's placement, optionally removing it, or null when none
     * is loaded. A page with no mapping posts FAILED to both shared states. When the list is empty
     * after purging and removal, a new load starts for that page.
     */
    fun consumeAdByPage2(page: String, remove: Boolean): CachedAd? {
        val placement = pageToPlacement[page]
        if (placement.isNullOrEmpty()) {
            // invalid page id, == null mean not init ad unit
            rewardedLoadingState.postValue(LoadingState.FAILED)
            bannerLoadingState.postValue(LoadingState.FAILED)
            return null
        }
        var ret: CachedAd? = null
        var list = adsByPlacement[placement] ?: mutableListOf()
        list.removeAll { it.isExpired() }
        list.apply {
            // Walks every entry, so the one returned is the last loaded entry in list order.
            forEach { if (it.isLoaded()) ret = it }
            if (remove && null != ret) {
                remove(ret)
            }
            if (isEmpty()) {
                // Passing the page lets loadAd choose the ad format again for the refill.
                loadAd(page, placement)
            }
        }
        return ret
    }

    /**
     * Keeps at most one rewarded entry per ad unit id and posts LOADING to the shared rewarded
     * state before calling the SDK.
     */
    fun loadRewardedAd(placement: String) {
        var list = adsByPlacement[placement] ?: mutableListOf()
        adsByPlacement[placement] = list
        list.removeAll { it.isExpired() }
        if (list.size > 0) return
        val ad = CachedAd.RewardedAdEntry(placement)
        list.add(ad)
        rewardedLoadingState.postValue(LoadingState.LOADING)
        RewardedAd.load(context, placement, AdRequest.Builder().build(), RewardedAdLoadCallback(placement, ad, this))
    }

    /**
     * Links one SDK rewarded load to its cache entry; the manager-wide state shows whichever
     * placement finished last.
     */
    class RewardedAdLoadCallback(
        placement: String,
        private val entry: CachedAd.RewardedAdEntry,
        private val manager: AdManager
    ) : com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
        override fun onAdLoaded(ad: RewardedAd) {
            super.onAdLoaded(ad)
            // The ad is stored before the state changes, so an entry reported as LOADED already
            // holds its ad.
            entry.rewardedAd = ad
            entry.setState(LoadingState.LOADED)
            manager.rewardedLoadingState.postValue(LoadingState.LOADED)
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            entry.setState(LoadingState.FAILED)
            manager.rewardedLoadingState.postValue(LoadingState.FAILED)
        }
    }

    /**
     * Subscribes on the main thread to all ad configs. Each emission replaces the config list and
     * both maps and marks the manager initialized, even for an empty list. It then starts loads
     * for configs that are allowed to show.
     */
    fun observeAdConfigsChange() {
        // Drops the previous subscription from the composite so repeated calls do not stack
        // subscribers.
        adConfigSubscription?.let { disposables.remove(it) }
        val flowable = adsRepository.getAllConfigFlow().observeOn(AndroidSchedulers.mainThread())
        val disposable = flowable.subscribe({
                adConfigList  = it
                pageToPlacement.clear()
                adConfigs.clear()
                initialized.postValue(true)
                if (it.isNotEmpty()) {
                    pageToPlacement.putAll(it.map {
                        Pair(it.page, it.id)
                    })
                    adConfigs.putAll(it.map { it.page to it })
                    it.forEach {
                        // Skips configs shown too recently or with showNum 0; interval is in
                        // seconds, e.g. interval 30 with the last show 10 s ago gives 10000 <
                        // 30000, so no load.
                        if ((it.interval > 0 && (System.currentTimeMillis() - it.lastShowTime < it.interval * 1000L) ) || it.showNum == 0) {
                            return@forEach
                        }
                        loadAd(it.page, it.id)
                    }
                }
            }, Functions.ON_ERROR_MISSING)
        // Kept so the next resubscription can remove it from the composite.
        adConfigSubscription = disposable as LambdaSubscriber<*>
        disposables.add(disposable)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }
}
