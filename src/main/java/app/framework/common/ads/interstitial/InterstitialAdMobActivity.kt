/*
 * Hosts a windowless AdDelegateFragment that shows one ad page, and closes the activity when that
 * fragment reports the "plug_screen" page removed. onCreate finds or creates the fragment and
 * registers this activity as its AdStateView. onStart then asks the fragment to show the ad for
 * the key taken from the intent. The other state callbacks do nothing.
 */
package app.framework.common.ads.interstitial

import android.os.Bundle
import androidx.fragment.app.commitNow
import app.framework.common.BaseActivity
import app.framework.common.ads.AdDelegateFragment
import app.framework.common.ads.AdStateView
import app.framework.common.ads.LoadingState
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.model.AdConfig

@SensorsDataIgnoreTrackAppViewScreen
class InterstitialAdMobActivity : BaseActivity(), AdStateView {

    lateinit var mAdPageKey: String
    lateinit var adsDelegateFragment: AdDelegateFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            mAdPageKey = it.getStringExtra("ad_page_key").orEmpty()
        }

        // Reusing the fragment found by its class-name tag keeps a single delegate when the
        // activity is recreated. Only when none is found is a new one built for just this key.
        adsDelegateFragment =
            supportFragmentManager.findFragmentByTag(AdDelegateFragment::class.java.simpleName) as? AdDelegateFragment
                ?: AdDelegateFragment.newInstance(setOf(mAdPageKey))
        adsDelegateFragment.setAdStateView(this)
        // Container id 0 adds the fragment without a view. Adding it synchronously means it is
        // attached before onStart calls showAd.
        if (!adsDelegateFragment.isAdded) supportFragmentManager.commitNow {
            add(0, adsDelegateFragment, AdDelegateFragment::class.java.simpleName)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to the activity asks for the ad again.
        adsDelegateFragment.showAd(mAdPageKey)
    }


    override fun onLoadingStateChanged(loadingState: LoadingState) {

    }

    override fun onAdsLoaded(adConfigMap: Map<String, AdConfig>) {

    }

    override fun onAdStateUpdated(loadingState: LoadingState) {
    }

    override fun onAdRemoved(page: String) {
        if (page == "plug_screen") {
            finish()
        }
    }

    override fun setShowNum(page: String, num: Int) {

    }

    companion object
}
