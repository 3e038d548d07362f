// Stand-in for the Mobile Ads SDK's interstitial ad: one that a load delivered (see StandInAds). Shown, it stays
// on screen until a test's own call finishes it.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInAds;

public abstract class InterstitialAd extends StandInAds.FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        deliver(adUnitId, new InterstitialAd() {
        }, callback);
    }

    public void show(Activity activity) {
        showNow();
    }
}
