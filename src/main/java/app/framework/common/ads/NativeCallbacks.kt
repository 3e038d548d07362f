package app.framework.common.ads

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Keeps a loaded native ad in its cache entry (the native case of NativeAdCallbacks, which stays out of the
 * build: the shrinker merged a transport library's private lambda into it).
 */
class NativeCallbacks(private val id: String, private val entry: CachedAd.NativeAdEntry) :
    NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // The ad is stored before the state becomes LOADED.
        entry.nativeAd = nativeAd
        entry.setState(LoadingState.LOADED)
    }
}
