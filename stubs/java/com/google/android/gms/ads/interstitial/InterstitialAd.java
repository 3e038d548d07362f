// Stand-in for the Mobile Ads SDK's interstitial ad: one that a load delivered.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAd {
}
