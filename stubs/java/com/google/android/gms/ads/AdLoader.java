// Stand-in for the Mobile Ads SDK's native ad loader (see StandInAds): a served load gives a plain native ad.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request goes unread here; the SDK sends it with the load.
     */
    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            if (StandInAds.serves(builder.adUnitId)) {
                if (builder.onLoaded != null) builder.onLoaded.onNativeAdLoaded(new NativeAd.Served(builder.adUnitId));
                if (builder.listener != null) builder.listener.onAdLoaded();
            } else if (builder.listener != null) {
                builder.listener.onAdFailedToLoad(StandInAds.noFill());
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Options are ignored here; the SDK applies them to loaded native ads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
