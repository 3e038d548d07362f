/*
 * Passes system broadcasts to the fragment's reader view so the on-page status stays current. A
 * battery change sends the new battery level to the view, and each minute tick redraws the view.
 */
package app.framework.common.ui.reader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

class BatteryTimeReceiver(private val fragment: ReaderFragment) : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {
    PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
    if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
      // A missing level extra reads as 0.
      val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
      fragment.binding.readerView.setBattery(level)
    } else if (Intent.ACTION_TIME_TICK == intent.action) {
      fragment.binding.readerView.refresh(false, false, false)
    }
  }
}
