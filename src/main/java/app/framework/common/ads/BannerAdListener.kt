/*
 * Turns banner load results into state on both the cache entry and the manager's shared
 * bannerLoadingState.
 */
package app.framework.common.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerAdListener(
  id: String,
  private val entry: CachedAd.BannerAdEntry,
  private val adView: AdView,
  private val manager: AdManager
) : AdListener() {

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    super.onAdFailedToLoad(loadAdError)
    entry.setState(LoadingState.FAILED)
    // The shared state is only written when it differs, so repeated failures leave it unchanged.
    if (manager.bannerLoadingState.value != LoadingState.FAILED) {
      manager.bannerLoadingState.value = LoadingState.FAILED
    }
  }

  override fun onAdLoaded() {
    super.onAdLoaded()
    entry.setState(LoadingState.LOADED)
    // The view is stored only on success, so after a failure bannerView keeps its previous value.
    entry.bannerView = adView
    if (manager.bannerLoadingState.value != LoadingState.LOADED) {
      manager.bannerLoadingState.value = LoadingState.LOADED
    }
  }
}
