// Stand-in for the Mobile Ads SDK's reward item (see StandInAds).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
