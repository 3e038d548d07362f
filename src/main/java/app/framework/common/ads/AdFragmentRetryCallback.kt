package app.framework.common.ads

class AdFragmentRetryCallback(private val fragment: AdDelegateFragment, private val page: String) :
  u4.h_2() {

  /**
   * Both overrides react alike and load this page's ad again.
   */
  override fun b(error: u4.a_2) {
    AdDelegateFragment.retryLoadAd(fragment, page)
  }

  override fun a() {
    AdDelegateFragment.retryLoadAd(fragment, page)
  }
}
