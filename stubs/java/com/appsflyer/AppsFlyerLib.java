// Stand-in for the AppsFlyer attribution SDK (an ad-attribution service): it keeps the listeners it is
// given and, with no attribution service here, reports no conversion, and a deep link only when a test's own
// call hands one in (deliverDeepLink).
package com.appsflyer;

import android.content.Context;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private AppsFlyerConversionListener conversionListener;
    private DeepLinkListener deepLinkListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    public void start(Context context) {
    }

    public void subscribeForDeepLink(DeepLinkListener listener) {
        deepLinkListener = listener;
    }

    /** A test's own call: the lookup found this link; the subscribed listener hears of it. */
    public void deliverDeepLink(DeepLinkResult result) {
        if (deepLinkListener != null) deepLinkListener.onDeepLinking(result);
    }
}
