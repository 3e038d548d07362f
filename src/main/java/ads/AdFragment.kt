package ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.framework.common.ads.AdManager
import app.framework.common.ads.CachedAd
import com.meetstory.app.R

/**
 * The full-screen native ad of the page named by "ad_page_key" (InterstitialActivity's): its headline and
 * text with a close button. With no native ad loaded for the page, the screen closes at once.
 */
class AdFragment : Fragment() {

    private val page: String by lazy { arguments?.getString("ad_page_key").orEmpty() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.ad_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nativeAd = (AdManager.instance.consumeAdByPage2(page, true) as? CachedAd.NativeAdEntry)?.nativeAd
        if (nativeAd == null) {
            activity?.finish()
            return
        }
        view.findViewById<TextView>(R.id.ad_headline)!!.text = nativeAd.headline
        view.findViewById<TextView>(R.id.ad_body)!!.text = nativeAd.body
        view.findViewById<View>(R.id.ad_close)!!.setOnClickListener { activity?.finish() }
    }
}
