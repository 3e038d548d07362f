// Stand-in for the Mobile Ads SDK's banner view (see StandInAds): a served banner shows a plain "Ad" label.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            // With no listener set, this stub shows and reports nothing, while the SDK still loads
            // the banner without a listener.
            if (adListener == null) return;
            if (StandInAds.serves(adUnitId)) {
                removeAllViews();
                TextView label = new TextView(getContext());
                label.setText("Ad");
                addView(label);
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(StandInAds.noFill());
            }
        });
    }
}
