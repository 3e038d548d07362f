/*
 * On an earned reward it logs an analytics event and marks the page rewarded on the fragment. Then
 * it either runs the given callback or asks the repository for the reward and sends the result to
 * rewardSubject.
 */
package app.framework.common.ads

import androidx.core.os.bundleOf
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import group.deny.app.analytics.AnalyticsHolder

class RewardEarnedListener(
  private val page: String,
  private val fragment: AdDelegateFragment,
  private val callback: (() -> Unit)?
) : OnUserEarnedRewardListener {

  override fun onUserEarnedReward(rewardedItem: RewardItem) {
    // Handle the reward.
    AnalyticsHolder.mFbLogger.logEvent(
      "ad_rewarded",
      bundleOf("position" to page)
    )

    fragment.markRewarded(page)

    // When no callback is given, the reward is requested from the repository.
    if (callback == null) {
      with(fragment) {
        viewModel
          .dataRepository
          .getRewardByAd(
            type = adManager.adConfigs[page]?.pageId ?: 0,
            id = adManager.adConfigs[page]?.versionId ?: 0
          ).subscribe {
            viewModel.rewardSubject.onNext(it)
          }.also {
            // Adding the subscription to mDisposable ties it to the ViewModel, so onCleared
            // disposes it.
            viewModel.mDisposable.add(it)
          }
      }
    } else {
      callback.invoke()
    }
  }
}
