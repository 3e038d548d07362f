// Stand-in for the Mobile Ads SDK (com.google.android.gms.ads), which is not served: no ad service is
// reached. Initialization only records that it ran; loads fail with no fill unless a test's own call says
// an ad is loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static volatile boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    /** Whether the SDK was initialized in this process. */
    public static boolean isInitialized() {
        return initialized;
    }
}
