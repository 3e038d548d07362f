// Stand-in for the Sensors Analytics SDK's push-tracking helper, which the served SDK (0.1.4) lacks: it records nothing.
package com.sensorsdata.analytics.android.sdk.aop.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

object PushAutoTrackHelper {
    @JvmStatic
    fun onBroadcastReceiver(receiver: BroadcastReceiver, context: Context, intent: Intent) {}
}
