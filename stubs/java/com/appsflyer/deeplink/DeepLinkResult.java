// Stand-in for the AppsFlyer attribution SDK: a deep-link lookup's result, the link found or none.
package com.appsflyer.deeplink;

public class DeepLinkResult {
    private final DeepLink deepLink;

    public DeepLinkResult(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }
}
