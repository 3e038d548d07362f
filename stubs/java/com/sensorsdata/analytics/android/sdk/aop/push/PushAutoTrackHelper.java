// Stand-in for the statistics SDK's push/broadcast auto-tracking hook, which the served SDK artifacts
// (common, autoTrack 0.1.4) don't hold: a broadcast received is tracked nowhere.
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PushAutoTrackHelper {
    private PushAutoTrackHelper() {
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
