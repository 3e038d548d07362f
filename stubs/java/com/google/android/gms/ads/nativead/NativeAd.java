// Stand-in for the Mobile Ads SDK's native ad: one that a load delivered (see StandInAds); its texts are plain.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** The ad a served load gives. */
    public static final class Served extends NativeAd {
        private final String adUnitId;

        public Served(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override
        public String getHeadline() {
            return "Ad";
        }

        @Override
        public String getBody() {
            return "Ad unit " + adUnitId;
        }
    }
}
