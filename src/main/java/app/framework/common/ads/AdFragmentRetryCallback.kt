/*
 * Both full-screen outcomes, a failure to show and a dismissal, go to
 * AdDelegateFragment.retryLoadAd with the fragment and page given at construction.
 */
package app.framework.common.ads

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AdFragmentRetryCallback(private val fragment: AdDelegateFragment, private val page: String) :
  FullScreenContentCallback() {

  override fun onAdFailedToShowFullScreenContent(error: AdError) {
    // A failure here leads to the same retry call as a normal dismissal.
    AdDelegateFragment.retryLoadAd(fragment, page)
  }

  override fun onAdDismissedFullScreenContent() {
    AdDelegateFragment.retryLoadAd(fragment, page)
  }
}
