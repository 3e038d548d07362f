package app.framework.common.ads

import com.google.android.gms.ads.LoadAdError

class InterstitialAdListener(
  id: String,
  private val entry: CachedAd.InterstitialAdEntry
) : d5.b_2() {

  override fun onAdFailedToLoad(error: LoadAdError) {
    super.onAdFailedToLoad(error)
    entry.setState(LoadingState.FAILED)
  }

  override fun onAdLoaded(interstitialAd: d5.a_2) {
    super.onAdLoaded(interstitialAd)
    // The ad is stored before the state becomes LOADED, so an entry reporting isLoaded already has
    // interstitialAd set.
    entry.interstitialAd = interstitialAd
    entry.setState(LoadingState.LOADED)
  }
}
