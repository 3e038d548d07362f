// Stand-in for the Mobile Ads SDK's native ad: one that a load delivered.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
