// Stand-in for the Mobile Ads SDK's rewarded ad: one that a load delivered.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAd {
}
