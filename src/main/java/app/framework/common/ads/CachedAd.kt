/*
 * Tracks each ad request's state and start time, and derives from both whether the cached ad is
 * usable or must be replaced.
 */
package app.framework.common.ads

import android.os.SystemClock
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.concurrent.TimeUnit

sealed class CachedAd(private var state: LoadingState, val loadTime: Long) {

  /**
   * loadTime is taken when the entry is created, not when loading ends. Example: an entry made 51
   * minutes ago is expired even if LOADED, and a LOADING entry 10 minutes old is neither expired
   * nor loaded.
   */
  fun isExpired() = SystemClock.elapsedRealtime() - loadTime >
      TimeUnit.MINUTES.toMillis(50) || state == LoadingState.FAILED

  fun isLoaded() = SystemClock.elapsedRealtime() - loadTime <=
      TimeUnit.MINUTES.toMillis(50) && state == LoadingState.LOADED

  fun setState(newState: LoadingState) {
    state = newState
  }

  class NativeAdEntry(id: String) : CachedAd(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
    var nativeAd: NativeAd? = null
  }

  class RewardedAdEntry(id: String) : CachedAd(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
    var rewardedAd: RewardedAd? = null
  }

  class BannerAdEntry(id: String) : CachedAd(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
    var bannerView: AdView? = null
  }

  class InterstitialAdEntry(id: String) :
    CachedAd(LoadingState.LOADING, SystemClock.elapsedRealtime()) {
    var interstitialAd: InterstitialAd? = null
  }
}
