// Stand-in for the Mobile Ads service behind the SDK classes in this folder: no ad network is reached. A load
// fails with no fill (code 3) unless a test's own call fill(adUnitId) said that unit serves an ad; a full-screen
// ad that is shown stays on screen until a test's own call finishShowing() watches it to its end (a rewarded
// ad then earns its reward) and closes it. Load results arrive on the main thread, as the SDK's do.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public final class StandInAds {
    private static final Set<String> filled = new HashSet<>();
    private static FullScreenAd showing;

    private StandInAds() {
    }

    /** A test's own call: loads of this ad unit are served from now on. */
    public static void fill(String adUnitId) {
        filled.add(adUnitId);
    }

    /** A test's own call: no unit serves ads any more, and nothing is on screen. */
    public static void reset() {
        filled.clear();
        showing = null;
    }

    /** The full-screen ad on screen now, or null. */
    public static FullScreenAd showing() {
        return showing;
    }

    /** A test's own call: the ad on screen is watched to its end and closed. */
    public static void finishShowing() {
        FullScreenAd ad = showing;
        showing = null;
        if (ad != null) ad.finish();
    }

    static boolean serves(String adUnitId) {
        return filled.contains(adUnitId);
    }

    static void onScreen(FullScreenAd ad) {
        showing = ad;
    }

    static LoadAdError noFill() {
        return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** An interstitial or rewarded ad while it is shown. */
    public abstract static class FullScreenAd {
        protected FullScreenContentCallback callback;

        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        protected void showNow() {
            onScreen(this);
            if (callback != null) callback.onAdShowedFullScreenContent();
        }

        protected void finish() {
            if (callback != null) callback.onAdDismissedFullScreenContent();
        }

        /** Delivers a load of this unit: the ad, or no fill. */
        protected static <T> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
            post(() -> {
                if (serves(adUnitId)) callback.onAdLoaded(ad);
                else callback.onAdFailedToLoad(noFill());
            });
        }
    }
}
