// Stand-in for the AppsFlyer attribution SDK: the deep link that a lookup found, its values by name.
package com.appsflyer.deeplink;

import java.util.Map;

public class DeepLink {
    private final Map<String, String> values;
    private final Boolean deferred;

    public DeepLink(Map<String, String> values, Boolean deferred) {
        this.values = values;
        this.deferred = deferred;
    }

    public String getStringValue(String key) {
        return values.get(key);
    }

    public Boolean isDeferred() {
        return deferred;
    }

    public String getDeepLinkValue() {
        return values.get("deep_link_value");
    }

    public String getMediaSource() {
        return values.get("media_source");
    }
}
