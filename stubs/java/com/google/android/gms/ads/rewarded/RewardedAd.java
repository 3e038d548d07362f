// Stand-in for the Mobile Ads SDK's rewarded ad: one that a load delivered (see StandInAds). Shown, it earns its
// reward (1 "coins") only when a test's own call watches it to its end.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

public abstract class RewardedAd extends StandInAds.FullScreenAd {
    private OnUserEarnedRewardListener rewardListener;

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        deliver(adUnitId, new RewardedAd() {
        }, callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        rewardListener = listener;
        showNow();
    }

    @Override
    protected void finish() {
        rewardListener.onUserEarnedReward(new RewardItem() {
            public int getAmount() {
                return 1;
            }

            public String getType() {
                return "coins";
            }
        });
        super.finish();
    }
}
