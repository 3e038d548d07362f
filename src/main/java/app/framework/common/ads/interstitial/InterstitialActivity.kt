/*
 * Shows a full-screen ad page. The activity reads the "ad_page_key" extra and hosts an AdFragment
 * that fills the window's content view, passing the same key under the same argument name.
 */
package app.framework.common.ads.interstitial

import android.os.Bundle
import androidx.fragment.app.commitNow
import app.framework.common.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import ads.AdFragment

@SensorsDataIgnoreTrackAppViewScreen
class InterstitialActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // commitNow attaches the fragment synchronously inside onCreate. A missing extra becomes
        // an empty key rather than null.
        supportFragmentManager.commitNow {

            val key = intent.getStringExtra("ad_page_key").orEmpty()
            replace(
                android.R.id.content,
                AdFragment().apply {
                    arguments = Bundle().apply { putString("ad_page_key", key) }
                },
            )
        }
    }

    companion object
}
