// Stand-in for the Mobile Ads SDK's ad request (see StandInAds): it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    /** Whether this device is a registered test device: none is here. */
    public boolean isTestDevice(android.content.Context context) {
        return false;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
