/*
 * Receives ad state changes per page: show counts, loading state, removals and loaded configs.
 */
package app.framework.common.ads

import app.model.AdConfig

interface AdStateView {
  fun setShowNum(page: String, showNum: Int)
  fun onLoadingStateChanged(state: LoadingState)
  fun onAdRemoved(page: String)
  fun onAdStateUpdated(state: LoadingState)
  fun onAdsLoaded(ads: Map<String, AdConfig>)
}
