package app.framework.common.ads

import android.content.Context
import android.os.RemoteException
import androidx.lifecycle.i_2
import androidx.lifecycle.p_2
import androidx.lifecycle.y_2
import app.framework.common.injection.RepositoryProvider
import b5.g0_2
import b5.i3_2
import b5.s2_2
import b5.t2_2
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.internal.client.zzff
import com.google.android.gms.internal.ads.zzbls
import com.google.android.gms.internal.ads.zzbvh
import com.google.android.gms.internal.ads.zzbyr
import com.google.android.gms.internal.ads.zzcgi
import com.google.android.gms.internal.ads.zzcgp
import com.elritix.data.AdsDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.subscribers.LambdaSubscriber
import app.model.AdConfig

/**
 * Single process-wide instance through instance. Lifecycle callback a resubscribes to ad configs
 * when the store count changes.
 */
class AdManager private constructor() : i_2 {
    private val adsRepository = RepositoryProvider.getAdsRepository() as AdsDataRepository
    lateinit var context: Context
    private val disposables = io.reactivex.disposables.a_2()
    private var adConfigSubscription: LambdaSubscriber? = null
    private val pageToPlacement = mutableMapOf<String, String>()
    /**
     * Cached ads per placement id. An entry stays in its list while still loading, so it blocks
     * duplicate requests, and expired entries are dropped on each access.
     */
    private val adsByPlacement = mutableMapOf<String, MutableList<CachedAd>>()
    private var adConfigList: List<AdConfig> = emptyList()
    val adConfigs: MutableMap<String, AdConfig> by lazy {
        mutableMapOf<String, AdConfig>()
    }
    private var configVersion = 0
    val initialized: y_2<Boolean> = y_2()
    val rewardedLoadingState: y_2<LoadingState> = y_2()
    val bannerLoadingState: y_2<LoadingState> = y_2()

    companion object {
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdManager() }
    }

    /**
     * Resubscribes only when the store count differs from the last seen value. A count of 0
     * matches the initial configVersion and does not subscribe.
     */
    override fun a(owner: p_2) {
        val v = RepositoryProvider.getStoreCount()
        if (v != configVersion) {
            configVersion = v
            observeAdConfigsChange()
        }
    }

    fun loadAd(page: String, placement: String) {
        when (page) {
            "reader_fullscreen_native" -> {
                var list = adsByPlacement[placement] ?: mutableListOf()
                adsByPlacement[placement] = list
                list.removeAll { it.isExpired() }
                // Up to three native entries per placement, counting ones still loading.
                if (list.size > 2) return
                val ad = CachedAd.NativeAdEntry(placement)
                list.add(ad)

                val nativeAdId = placement
                val videoOptionsBuilder = u4.r_2.a_2()
                videoOptionsBuilder.a = true
                val videoOptions = u4.r_2(videoOptionsBuilder)
                // the loader is only built once a context has been set
                if (::context.isInitialized) {
                    val builder = b5.j_2(b5.p_2.f.b, context, nativeAdId, zzbvh()).d(context, false) as g0_2
                    try {
                        builder.zzk(zzbyr(NativeCallbacks(placement, ad)))
                    } catch (e: RemoteException) {
                        zzcgp.zzk("Failed to add google native ad listener", e)
                    }
                    try {
                        builder.zzl(i3_2(AdLoadListener(placement, this, ad)))
                    } catch (e: RemoteException) {
                        zzcgp.zzk("Failed to set AdListener.", e)
                    }
                    try {
                        builder.zzo(zzbls(4, false, -1, false, 1, zzff(videoOptions), false, 0))
                    } catch (e: RemoteException) {
                        zzcgp.zzk("Failed to specify native ad options", e)
                    }
                    val adLoader = try {
                        u4.d_2(context, builder.zze())
                    } catch (e: RemoteException) {
                        zzcgp.zzh("Failed to build AdLoader.", e)
                        u4.d_2(context, s2_2(t2_2()))
                    }
                    adLoader.a(u4.e_2(u4.e_2.a_2()))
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
                // Interstitial placements keep at most one entry, pending or loaded.
                if (list.size > 0) return
                val ad = CachedAd.InterstitialAdEntry(placement)
                list.add(ad)

                val adRequest = u4.e_2(u4.e_2.a_2())
                d5.a_2.load(context, placement, adRequest,
                    InterstitialCallbacks(
                        placement,
                        ad
                    )
                )
            }
            "reader_bottom", "home_banner", "mine_banner", "bookshelf_banner" -> {
                var list = adsByPlacement[placement] ?: mutableListOf()
                adsByPlacement[placement] = list
                list.removeAll { it.isExpired() }
                // Up to three banner entries per placement, counting ones still loading.
                if (list.size > 2) return
                val ad = CachedAd.BannerAdEntry(placement)
                list.add(ad)
                bannerLoadingState.j(LoadingState.LOADING)
                val adView = AdView(context)
                val screenWidth = context.resources.displayMetrics.widthPixels
                // Pixels divided by density, e.g. 1080 px at density 2.625 gives 411.
                val adWidth = screenWidth / context.resources.displayMetrics.density
                val adSize = zzcgi.zzc(context, adWidth.toInt(), 50, 0)
                adSize.d = true
                adView.setAdSize(adSize)
                adView.setAdUnitId(placement)
                adView.b()
                adView.setAdListener(BannerAdListener(placement, ad, adView, this))
                adView.a(u4.e_2(u4.e_2.a_2()))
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
     * Returns the last loaded entry in the placement's list, or null when none has loaded. With
     * remove true that entry leaves the cache. If the list ends up empty, a new load starts for
     * the page.
     */
    fun consumeAdByPage2(page: String, remove: Boolean): CachedAd? {
        val placement = pageToPlacement[page]
        if (placement.isNullOrEmpty()) {
            // invalid page id, == null mean not init ad unit
            rewardedLoadingState.j(LoadingState.FAILED)
            bannerLoadingState.j(LoadingState.FAILED)
            return null
        }
        var ret: CachedAd? = null
        // A list missing from the map is not stored here. It stays empty, so loadAd runs and
        // creates it.
        var list = adsByPlacement[placement] ?: mutableListOf()
        list.removeAll { it.isExpired() }
        list.apply {
            forEach { if (it.isLoaded()) ret = it }
            if (remove && null != ret) {
                remove(ret)
            }
            if (isEmpty()) {
                loadAd(page, placement)
            }
        }
        return ret
    }

    fun loadRewardedAd(placement: String) {
        var list = adsByPlacement[placement] ?: mutableListOf()
        adsByPlacement[placement] = list
        list.removeAll { it.isExpired() }
        // Rewarded placements keep one entry at a time, and a pending or loaded one blocks new
        // requests.
        if (list.size > 0) return
        val ad = CachedAd.RewardedAdEntry(placement)
        list.add(ad)
        rewardedLoadingState.j(LoadingState.LOADING)
        j5.c_2.load(context, placement, u4.e_2(u4.e_2.a_2()), RewardedAdLoadCallback(placement, ad, this))
    }

    class RewardedAdLoadCallback(
        placement: String,
        private val entry: CachedAd.RewardedAdEntry,
        private val manager: AdManager
    ) : j5.d_2() {
        override fun onAdLoaded(ad: j5.c_2) {
            super.onAdLoaded(ad)
            // The ad is stored before the state becomes LOADED, so a reader that sees LOADED finds
            // it set.
            entry.rewardedAd = ad
            entry.setState(LoadingState.LOADED)
            manager.rewardedLoadingState.j(LoadingState.LOADED)
        }

        override fun onAdFailedToLoad(error: u4.i_2) {
            super.onAdFailedToLoad(error)
            entry.setState(LoadingState.FAILED)
            manager.rewardedLoadingState.j(LoadingState.FAILED)
        }
    }

    fun observeAdConfigsChange() {
        adConfigSubscription?.let { disposables.a(it) }
        val flowable = adsRepository.getAllConfigFlow().f(mc.a_2.b())
        val disposable = io.reactivex.internal.operators.flowable.e_2(flowable, {
                adConfigList  = it
                // Both maps are rebuilt from scratch on each emission. initialized is set true
                // even for an empty list. When pages repeat, the last config wins.
                pageToPlacement.clear()
                adConfigs.clear()
                initialized.j(true)
                if (it.isNotEmpty()) {
                    pageToPlacement.putAll(it.map {
                        Pair(it.page, it.id)
                    })
                    adConfigs.putAll(it.map { it.page to it })
                    it.forEach {
                        // interval is in seconds and lastShowTime in milliseconds. With interval
                        // 30 and a last show 10 s ago, 10000 < 30000 and the preload is skipped.
                        // showNum 0 also skips.
                        if ((it.interval > 0 && (System.currentTimeMillis() - it.lastShowTime < it.interval * 1000L) ) || it.showNum == 0) {
                            return@forEach
                        }
                        loadAd(it.page, it.id)
                    }
                }
            }, Functions.d).g()
        // Kept so the next call can pass it to disposables before subscribing again.
        adConfigSubscription = disposable as LambdaSubscriber
        disposables.b(disposable)
    }

    override fun b(owner: p_2) {
    }

    override fun d() {
    }

    override fun e(owner: p_2) {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }
}
