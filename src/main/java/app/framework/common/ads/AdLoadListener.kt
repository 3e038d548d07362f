/*
 * Reports a failed native ad load by marking its cache entry FAILED, which makes the entry count
 * as expired in CachedAd.
 */
package app.framework.common.ads

import android.os.Bundle
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdRequest
import java.util.Collections

class AdLoadListener(
  id: String,
  private val manager: AdManager,
  private val entry: CachedAd.NativeAdEntry,
) : AdListener() {

  override fun onAdFailedToLoad(loadAdError: LoadAdError) {
    super.onAdFailedToLoad(loadAdError)
    // Checks whether this device is a registered test device; the result is not used.
    val hashSet = HashSet<String>()
    Bundle()
    val hashMap = HashMap<Any, Any>()
    val testDevices = HashSet<String>()
    Bundle()
    val extraSet = HashSet<String>()
    ArrayList<String>()
    testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
    Collections.unmodifiableSet(hashSet)
    Collections.unmodifiableMap(hashMap)
    val testDeviceIds = Collections.unmodifiableSet(testDevices)
    Collections.unmodifiableSet(extraSet)
    val context = manager.context
    AdRequest.Builder().build().isTestDevice(context)
    // Setting FAILED makes isExpired return true and isLoaded return false for this entry, no
    // matter how recently its load started.
    entry.setState(LoadingState.FAILED)
  }

}
