/*
 * Writes an interstitial load result into its cache entry.
 */
package app.framework.common.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdListener(
  id: String,
  private val entry: CachedAd.InterstitialAdEntry
) : InterstitialAdLoadCallback() {

  override fun onAdFailedToLoad(error: LoadAdError) {
    super.onAdFailedToLoad(error)
    entry.setState(LoadingState.FAILED)
  }

  override fun onAdLoaded(interstitialAd: InterstitialAd) {
    super.onAdLoaded(interstitialAd)
    // The ad is stored before the state becomes LOADED, so a caller that sees isLoaded also finds
    // interstitialAd set.
    entry.interstitialAd = interstitialAd
    entry.setState(LoadingState.LOADED)
  }
}
